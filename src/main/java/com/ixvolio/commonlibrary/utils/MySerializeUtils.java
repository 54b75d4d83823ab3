/*
 * serialize writes Java serialization bytes, reads them as ISO-8859-1 text and URL-encodes that
 * text. deSerialization undoes the three steps in reverse order.
 */
package com.ixvolio.commonlibrary.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Turns a Serializable object into text that SP can keep, and back.
 */
public class MySerializeUtils {

    public static String serialize(Object object) throws Exception {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(object);
        // Closing flushes the buffered bytes into the array before it is read.
        objectOutputStream.close();
        // ISO-8859-1 maps each of the 256 byte values to one char and back, so no byte is lost;
        // URL encoding then leaves only ASCII.
        String serStr = byteArrayOutputStream.toString("ISO-8859-1");
        return URLEncoder.encode(serStr, "UTF-8");
    }

    public static Object deSerialization(String str) throws Exception {
        String redStr = URLDecoder.decode(str, "UTF-8");
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(redStr.getBytes("ISO-8859-1"));
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        Object object = objectInputStream.readObject();
        objectInputStream.close();
        return object;
    }
}
