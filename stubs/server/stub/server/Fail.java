package stub.server;

/**
 * Thrown by a handler to answer {success:false, message, errcode, data:null} with HTTP 200, the way
 * the back end reports a refused request (wrong password, not logged in, ...).
 */
public class Fail extends RuntimeException {

    public final int errcode;

    public Fail(String message) {
        this(-1, message);
    }

    public Fail(int errcode, String message) {
        super(message);
        this.errcode = errcode;
    }
}
