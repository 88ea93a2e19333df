/*
 * Caches decoded bitmaps for image URLs in two tiers: a shared map of soft references in memory,
 * and files under a settable directory, each named from a hash of its URL. download fetches a URL
 * over HTTP into a temporary file, renames it, records its byte size in the shared size map and
 * decodes it through loadFromDisk. get checks memory first and, when disk lookups are switched on,
 * falls back to that file. A disk file is decoded only if its length equals the size recorded for
 * its URL, so a file with no recorded size is never decoded. setCacheDirectory must be called
 * before download or loadFromDisk, because both build their paths from cacheDir.
 */
package com.altavel.adsdk.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import core.helper.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

public class BitmapCache {
    private String cacheDir;
    /**
     * Keyed by URL; puts happen while holding this map's lock, and the garbage collector can clear
     * the values once memory runs low.
     */
    private Map<String, SoftReference<Bitmap>> memoryCache;
    /**
     * Byte length of each URL's file as written by download; loadFromDisk rejects a file whose
     * current length differs and a URL with no entry.
     */
    private Map<String, Long> sizeMap;
    /**
     * Off by default, so get returns only memory hits until setDiskEnabled(true) is called.
     */
    private boolean diskEnabled = false;

    public BitmapCache(Map<String, SoftReference<Bitmap>> memoryCache, Map<String, Long> sizeMap) {
        this.memoryCache = memoryCache;
        this.sizeMap = sizeMap;
    }

    /**
     * Returns "i_" followed by the 32-character lowercase hex MD5 of key's UTF-8 bytes, which is
     * used as the file name; returns null if hashing or encoding throws, and loadFromDisk treats
     * that as a miss.
     */
    private String md5Key(String key) {
        String cacheKey = null;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.reset();
            mDigest.update(key.getBytes("UTF-8"));
            byte[] digest = mDigest.digest();

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digest.length; ++i) {
                // Pads single-digit bytes with a leading zero so every byte takes two hex
                // characters, e.g. 0x0A becomes "0a" rather than "a".
                if (Integer.toHexString(0xFF & digest[i]).length() == 1) {
                    sb.append("0").append(Integer.toHexString(0xFF & digest[i]));
                } else {
                    sb.append(Integer.toHexString(0xFF & digest[i]));

                }

            }
            String md5Str = sb.toString();
            cacheKey = "i_" + md5Str;
        } catch (Exception e) {
            Logger.log(e.toString());
            return null;
        }
        return cacheKey;
    }

    /**
     * Copies the stream to its end and returns the bytes; it does not close inStream, so the
     * caller must.
     */
    public byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int b = 0;
        while ((b = inStream.read()) != -1) {
            os.write(b);
        }
        byte[] data = os.toByteArray();
        os.close();
        return data;
    }

    /**
     * Picks the smaller of the rounded height and width ratios, then raises it until the sampled
     * pixel count is at most twice the requested area. E.g. an 800x1000 source with a 200x100
     * request gives ratios round(10)=10 and round(4)=4, so 4; 800000/16=50000 exceeds the 40000
     * cap, while 800000/25=32000 does not, so the result is 5. Returns 1 when the source fits both
     * bounds.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            inSampleSize = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = inSampleSize < widthRatio ? inSampleSize : widthRatio;
            final float totalPixels = width * height;
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Returns null if the key cannot be made, the file is missing, its length does not match the
     * recorded size, or any exception occurs while reading or decoding.
     */
    Bitmap loadFromDisk(String link, int reqWidth, int reqHeight) {
        Bitmap result = null;
        String key = md5Key(link);
        if (key == null) return null;
        String fileName = cacheDir + "/" + key;
        File file = new File(fileName);
        try {
            if (!file.exists()) {
                return null;
            }
            FileInputStream fis = new FileInputStream(fileName);
            try {
                if (sizeMap.containsKey(link) && sizeMap.get(link) == fis.getChannel().size()) {
                    result = decodeSampledBitmap(readStream(fis), reqWidth, reqHeight);
                }
            } finally {
                fis.close();
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * A memory hit returns without touching disk. A cleared soft reference or an absent entry
     * falls through to loadFromDisk when disk lookups are enabled, and a disk hit is put back into
     * memory. A full miss returns null; this method never starts a download.
     */
    public Bitmap get(String url, int reqWidth, int reqHeight) {
        Bitmap b = null;
        if (memoryCache.containsKey(url)) {
            synchronized (memoryCache) {
                SoftReference<Bitmap> softReference;
                softReference = memoryCache.get(url);
                Bitmap cached = softReference != null ? softReference.get() : null;
                if (cached != null) {
                    return cached;
                }
            }
        }
        if (diskEnabled) {
            b = loadFromDisk(url, reqWidth, reqHeight);
            if (b != null) {
                synchronized (memoryCache) {
                    memoryCache.put(url, new SoftReference<>(b));
                }
            }

        }
        return b;
    }

    // download调用一次，就会从网络加载一次
    public Bitmap download(String url, boolean cache, int reqWidth, int reqHeight) {
        // The body is written to a .tmp file and renamed only when bytes arrived and no
        // IOException occurred, so the final name appears only for a fully read, non-empty body.
        Bitmap bitmap = null;
        HttpURLConnection con = null;
        InputStream is = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            URL urlObj = new URL(url);
            con = (HttpURLConnection) urlObj.openConnection();
            con.setConnectTimeout(25000);
            con.setReadTimeout(25000);
            is = con.getInputStream();
            if (is == null) {
                throw new RuntimeException("stream is null");
            }
            String key = md5Key(url);
            File gifDir = new File(cacheDir);
            if (!gifDir.exists())
                gifDir.mkdirs();

            fos = new FileOutputStream(cacheDir + "/" + key + ".tmp");

            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }

            // The channel size after the copy is the byte count written; it is recorded before the
            // rename because loadFromDisk compares against it.
            long size = fos.getChannel().size();
            sizeMap.put(url, size);
            file = new File(cacheDir + "/" + key + ".tmp");
            // An empty body deletes the temporary file and leaves bitmap null, so the method
            // returns null.
            if (size > 0) {
                if (file.exists()) {
                    file.renameTo(new File(cacheDir + "/" + key));
                    // Read straight from the file just written, whether or not disk lookups are
                    // enabled for get.
                    bitmap = loadFromDisk(url, reqWidth, reqHeight);
                    // The result is stored even if decoding gave null; get then sees a null
                    // referent and treats the entry as a miss.
                    if (cache) {
                        synchronized (memoryCache) {
                            memoryCache.put(url, new SoftReference<>(bitmap));
                        }
                    }
                }
            } else {
                if (file.exists()) {
                    file.delete();
                }
            }

            is.close();
            con.disconnect();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            if (file != null && file.exists()) {
                file.delete();
            }
            return null;
        } finally {
            if (bitmap != null) {
                System.gc();
            }
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (con != null) {
                con.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * A bounds-only pass reads the source dimensions without allocating pixels, then a second pass
     * decodes with the computed inSampleSize; the result is whatever BitmapFactory returns, which
     * can be null for undecodable bytes.
     */
    public Bitmap decodeSampledBitmap(byte[] data, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);//先给options赋值，主要是高宽。
        int w = options.outWidth;
        int h = options.outHeight;
        // The target width is the smaller requested side, and the target height is that width
        // divided by the source's rounded width-to-height ratio. E.g. a 540x960 request and a
        // 1200x600 source keep the width at 540, and the ratio round(2.0)=2 gives a height of 270;
        // both sample ratios round to 2, and 720000/4=180000 is within 2*540*270=291600, so
        // inSampleSize is 2.
        if (reqWidth > reqHeight) {
            reqWidth = reqHeight;
        }
        // a tall image rounds the aspect ratio to 0, so keep the divisor at least 1
        int sampleSize = calculateInSampleSize(options, reqWidth, reqWidth / Math.max(1, Math.round((float) w / h)));
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public void setDiskEnabled(boolean enable) {
        this.diskEnabled = enable;
    }

    public void setCacheDirectory(String path) {
        this.cacheDir = path;
    }
}
