/*
 * Shared helpers for the SDK: MD5 hashing, AES text encryption, logging gated by the NorriFen
 * instance flags, and files kept in a NORRIFENCache directory under the instance's cacheDir. The
 * default AES calls derive the key and IV from an MD5 of the access code plus SALT and cache them
 * in static fields, so the first access code used wins for later default calls. Cache reads and
 * writes go through getCacheDir, which creates the directory when needed, and trimCache empties it
 * when its files pass the configured limit.
 */
package norrifen;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkUtils {
    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
     * characters; returns null only if MD5 is unavailable.
     */
    public static String md5(String str) {
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());
            byte messageDigest[] = digest.digest();
            return toHex(messageDigest);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Each byte gives two hex digits, high nibble first. Masking after the shift handles negative
     * bytes, so -1 (0xff) gives "ff".
     */
    private static String toHex(byte[] data) {
        final int nbytes = data.length;
        StringBuilder result = new StringBuilder(2 * nbytes);
        for (byte b : data) {
            result.append(HEX_DIGITS[(b >> 4) & 0xf]);
            result.append(HEX_DIGITS[b & 0xf]);
        }
        return result.toString();
    }

    /**
     * This empty statement can be used to tell any static analyzers that
     * the exception has deliberately been ignored.
     */
    public static void ignore(Throwable e) {
    }

    /**
     * Sums the sizes of the files directly inside the cache directory, ignoring subdirectories,
     * and compares the total with a byte limit. The limit defaults to 20971520 (20 MiB) and can be
     * replaced by the CacheSizeLimit config value. A non-numeric value keeps the default.
     */
    public static void trimCache() {
        File file = new File(SdkUtils.getCacheDir());
        if(!file.exists()) {
            return;
        }

        long size = 0;
        File[] fileList = file.listFiles();
        if(fileList != null && fileList.length > 0) {
            for (File f : fileList)
            {
                if (f.isFile())
                {
                    size += f.length();
                }
            }
        }
        logDebug("NORRIFEN Cache Size : " + String.valueOf(size / 1024) + " KB");
        long sizeLimit = 20971520;//20M B
        String sizeStr = NorriFen.getConfig("CacheSizeLimit");
        if(sizeStr != null && sizeStr.length() > 0) {
            try {
                sizeLimit = Long.parseLong(sizeStr);
            } catch (NumberFormatException e) {
            }
        }

        // At or over the limit, every top-level file is deleted, then the directory, and
        // getCacheDir recreates the directory so later writes still have a place to go.
        if(size >= sizeLimit) {
            // a directory can only be deleted once it is empty
            if(fileList != null) {
                for (File f : fileList) {
                    if (f.isFile()) {
                        f.delete();
                    }
                }
            }
            file.delete();
            getCacheDir();
        }

    }

    /**
     * Logs only when the NorriFen instance has debugEnv or logEnabled set.
     */
    public static void logDebug(String msg) {
        if(NorriFen.getInstance().debugEnv || NorriFen.getInstance().logEnabled) {
            Log.d("NORRIFEN", msg);
        }
    }

    // key and iv cached from the first default call
    private static String keyPart = "";
    private static String ivPart = "";
    /**
     * Appended to the access code before hashing in every key derivation.
     */
    private static char[] SALT = {'s','a','l','t','_','p','l','a','c','e','h','o','l','d','e','r'};
    /**
     * Decrypts with the cached key and iv derived from the access code.
     */
    public static String aesDecryptDefault(String str, String accessCode) {
        // Derivation happens only while either cached part is empty, so a later call with a
        // different access code still uses the first pair. The 32-character MD5 hex splits into a
        // 16-character key and a 16-character IV, 16 ASCII bytes each, which makes the key
        // AES-128.
        if(TextUtils.isEmpty(keyPart) || TextUtils.isEmpty(ivPart)){
            String s = md5(accessCode + String.valueOf(SALT));
            keyPart = s.substring(0, 16);
            ivPart = s.substring(16, 32);
        }
        return aesDecrypt(str, accessCode, keyPart, ivPart);
    }


    /**
     * An empty key or IV makes both come from the access code, as on the default path but without
     * caching. The input is Base64-decoded, run through AES in CFB8 mode with no padding (so the
     * output length equals the input length), and turned back into text with the default charset.
     * Any listed failure, including bad Base64 reported as IllegalArgumentException, yields "".
     */
    public static String aesDecrypt(String cipherText, String accessCode, String accessKey, String accessIv) {
        if(TextUtils.isEmpty(accessKey) || TextUtils.isEmpty(accessIv)) {
            String s = md5(accessCode + String.valueOf(SALT));
            accessKey = s.substring(0, 16);
            accessIv = s.substring(16, 32);
        }

        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("AES/CFB8/NoPadding");
            SecretKeySpec key = new SecretKeySpec(accessKey.getBytes(), "AES");
            IvParameterSpec iv = new IvParameterSpec(accessIv.getBytes());

            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] original = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT));

            return new String(original);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException
                | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Encrypts with the cached key and iv derived from the access code.
     */
    public static String aesEncryptDefault(String str, String accessCode) {
        // Shares the cached key and IV with aesDecryptDefault, so whichever default call runs
        // first fixes them for both.
        if(TextUtils.isEmpty(keyPart) || TextUtils.isEmpty(ivPart)){
            String s = md5(accessCode + String.valueOf(SALT));
            keyPart = s.substring(0, 16);
            ivPart = s.substring(16, 32);
        }
        return aesEncrypt(str, accessCode, keyPart, ivPart);
    }

    /**
     * Mirrors aesDecrypt: the default-charset bytes of the text are encrypted and then
     * Base64-encoded with DEFAULT flags, which wrap lines and end with a newline; aesDecrypt's
     * decode accepts that form. Failures return "".
     */
    public static String aesEncrypt(String cipherText, String accessCode, String accessKey, String accessIv) {
        if(TextUtils.isEmpty(accessKey) || TextUtils.isEmpty(accessIv)) {
            String s = md5(accessCode + String.valueOf(SALT));
            accessKey = s.substring(0, 16);
            accessIv = s.substring(16, 32);
        }

        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("AES/CFB8/NoPadding");
            SecretKeySpec key = new SecretKeySpec(accessKey.getBytes(), "AES");
            IvParameterSpec iv = new IvParameterSpec(accessIv.getBytes());

            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] original = cipher.doFinal(cipherText.getBytes());

            return Base64.encodeToString(original, Base64.DEFAULT);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException
                | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void logError(String msg, Throwable t) {
        Log.e("NORRIFEN", msg, t);
    }

    /**
     * Seconds since the epoch, truncated; the GMT zone has no effect on the millisecond value
     * itself.
     */
    public static long getUnixTime() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

        return cal.getTimeInMillis() / 1000;
    }

    /**
     * Builds the path from the NorriFen instance's cacheDir and uses the base NORRIFENCache
     * directory when the name is null or empty. Missing directories are created, and the absolute
     * path is returned whether or not mkdirs succeeds.
     */
    public static String getCacheSubDir(String subDirName) {
        File file = null;
        if(subDirName != null && subDirName.length() > 0) {
            file=new File(NorriFen.getInstance().cacheDir + "/NORRIFENCache/" + subDirName);
        } else {
            file=new File(NorriFen.getInstance().cacheDir + "/NORRIFENCache");
        }
        if (!file.exists()) {
            file.mkdirs();
        }

        return file.getAbsolutePath();
    }

    public static String getCacheDir() {
        return getCacheSubDir(null);
    }
    /**
     * Keys become strings via String.valueOf. A value that JSONObject rejects, such as a NaN
     * double, is dropped without stopping the remaining entries.
     */
    public static String toJson(Map params) {
        JSONObject obj = new JSONObject();
        Set<Map.Entry> set = params.entrySet();
        for(Map.Entry entry : set) {
            try {
                obj.put(String.valueOf(entry.getKey()), entry.getValue());
            } catch (JSONException e) {
            }
        }
        return obj.toString();
    }
    /**
     * Reads a file from the cache directory and appends "\n" after every line, so the result ends
     * with a newline even if the file didn't. Returns null on any failure, including a missing
     * file.
     */
    public static String readCacheFile(String cacheFileName) {
        BufferedReader reader = null;
        String result = null;
        try {
            String cacheDir = SdkUtils.getCacheDir();
            File cacheFile = new File(cacheDir, cacheFileName);
            StringBuilder sb = new StringBuilder();
            reader = new BufferedReader(new FileReader(cacheFile));
            String line = null;
            while((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            logDebug("Read from " + cacheFile.getAbsolutePath());
            result = sb.toString();
        } catch (Exception e) {
            ignore(e);
        } finally {
            try {
                if(reader != null) {
                    reader.close();
                }
            } catch (Exception e2) {
                ignore(e2);
            }
        }
        return result;
    }

    /**
     * Always logs, whatever the debug flags are, with the message wrapped in a banner.
     */
    public static void logWarning(String msg) {
        Log.w("NORRIFEN","\n********  NORRIFEN Warning!!!  ********\n**  " + msg + "\n************************************\n");
    }

    /**
     * Replaces the file's contents with the default-charset bytes of output: createNewFile does
     * nothing for an existing file, and the stream truncates it. Failures are printed and not
     * reported to the caller.
     */
    public static void writeCacheFile(String cacheFileName, String output) {
        OutputStream out = null;
        try {
            String cacheDir = SdkUtils.getCacheDir();
            File cacheFile = new File(cacheDir, cacheFileName);
            cacheFile.createNewFile();
            out = new FileOutputStream(cacheFile);
            out.write(output.getBytes());
            out.flush();
            logDebug("Write to " + cacheFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
