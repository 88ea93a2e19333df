/*
 * Helpers for reading response streams: readString drains a stream with readAll and decodes it
 * with decode, returning null when either step fails.
 */
package com.altavel.adsdk.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class StreamUtils {

    /**
     * Prints the stack trace and returns null when the charset name is not supported.
     */
    public static String decode(byte[] bb,String encode){
        try {
            String v = new String(bb, encode);
            return v;
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     *  读取流,读取出错时返回null
     * @param in
     * @return
     */
    public static byte[] readAll(InputStream in){
        // Reads 1024-byte chunks until read returns a non-positive count; an IOException or an
        // empty stream yields null, never a partial or empty array. The input stream is not closed
        // here.
        byte[] buff = new byte[1024];
        byte[] retBytes = null;
        boolean failed = false;
        ByteArrayOutputStream bis = new ByteArrayOutputStream();
        while (true) {
            try {
                int len = in.read(buff, 0, buff.length);
                if (len <= 0) {
                    break;
                }
                bis.write(buff, 0, len);
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
                break;
            }

        }
        if(!failed && bis.size()>0){
            retBytes = bis.toByteArray();
        }
        try {
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return retBytes;
    }
    /**
     * 读取字符串
     * @param in
     * @return
     */
    public static String readString(InputStream in,String encode){
        byte[] bb = readAll(in);
        if(bb==null){
            return null;
        }
        String v = decode(bb,encode);
        return v;
    }


    public static String removeNbsp(String str)
    {
        String result = str;
        // replaceAll treats &nbsp; as a regex, which matches literally since it has no special
        // characters; a null str throws.
        result = result.replaceAll("&nbsp;"," ");
        return result;
    }
}
