/*
 * Computes MD5 digests of files and strings as lowercase hexadecimal, two characters per byte and
 * 32 in all.
 */
package com.altavel.adsdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class Md5Util {
	protected static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	private static void appendHexByte(byte b, StringBuffer buf) {
		// Masking before shifting keeps the sign bit out: byte 0xAB gives 'a' then 'b', and 0x05
		// gives '0' then '5'.
		char high = hexDigits[(b & 0xf0) >> 4];
		char low = hexDigits[b & 0x0f];
		buf.append(high);
		buf.append(low);
	}

	private static String bytesToHex(byte[] bytes) {
		return bytesToHexRange(bytes, 0, bytes.length);
	}

	private static String bytesToHexRange(byte[] bytes, int offset, int nBytes) {
		StringBuffer buf = new StringBuffer(nBytes * 2);
		int bend = offset + nBytes;
		for (int i = offset; i < bend; i++) {
			appendHexByte(bytes[i], buf);
		}

		return buf.toString();
	}

	public static String fileMd5(String path) throws Exception {
		File f = new File(path);
		// A missing path or a directory returns null; read errors propagate to the caller.
		if (!f.isFile()) {
			return null;
		}
		int read = 0;
		MessageDigest fileDigest = MessageDigest.getInstance("MD5");
		FileInputStream in = new FileInputStream(f);

		try {
			byte[] buf = new byte[1024];
			while ((read = in.read(buf)) > 0) {
				fileDigest.update(buf, 0, read);
			}
		} finally {
			in.close();
		}

		return bytesToHex(fileDigest.digest());
	}

	public static String stringMd5(String string) {
		// getBytes uses the platform default charset, so non-ASCII input hashes the same only on
		// devices with the same default.
		return Md5Util.bytesMd5(string.getBytes());

	}

	private static String bytesMd5(byte[] aByteArray) {
		try {
			MessageDigest bytesMessageDigest = MessageDigest.getInstance("MD5");

			byte[] byteArray = bytesMessageDigest.digest(aByteArray);

			StringBuilder hexValue = new StringBuilder(byteArray.length * 2);

			for (byte aByte : byteArray) {
				int byteInt = aByte & 0xff;

				// Integer.toHexString drops leading zeros, so byte values below 0x10 get a 0
				// prefix to stay two characters wide.
				if (byteInt < 0x10) {

					hexValue.append("0");
				}

				hexValue.append(Integer.toHexString(byteInt));
			}

			return hexValue.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returned only if the digest cannot be created.
		return "";
	}

}
