package stub.server;

/**
 * Answers one endpoint. It runs holding the state lock. What it returns becomes the envelope's data
 * (success=true, errcode 0), unless it is a {@link Reply}, which is sent as it is. Throwing
 * {@link Fail} answers success=false with its errcode and message; any other exception answers HTTP 500.
 */
@FunctionalInterface
public interface Handler {

    Object handle(Req r) throws Exception;
}
