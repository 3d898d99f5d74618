/*
 * Saves byte arrays into a TTSAudio folder under external storage and reads files back into
 * memory. Both save methods build the folder and path the same way and write through a buffered
 * stream. They log write failures rather than throw them, and return the path either way.
 * toByteArray throws instead.
 */
package com.ixnorel.tts;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtile {

    private static final String TAG = "FileUtile";

    /**
     * @Description 保存到文件，返回保存路径
     */
    public static String saveBytes2File(Context context, byte[] bytes, String filename) {

        //获取外部存储的path路径
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "TTSAudio";
        File dir = new File(path);
        // mkdir makes only the last folder level and its result is not checked; if it fails,
        // opening the file below throws and the catch logs it.
        if (!dir.exists()) {
            JDLogProxy.i(TAG, "create dir=" + path);
            dir.mkdir();
        }

        String strFilePath = path + File.separator + filename;
        JDLogProxy.i(TAG, "save path=" + strFilePath);

        FileOutputStream fstrm = null;
        BufferedOutputStream objOutputStrm = null;
        try {
            File dstFile = new File(strFilePath);
            // Always appends, so repeated calls with one filename concatenate, e.g. two 3200-byte
            // chunks give a 6400-byte file.
            fstrm = new FileOutputStream(dstFile, true);
            objOutputStrm = new BufferedOutputStream(fstrm);
            objOutputStrm.write(bytes);
            objOutputStrm.flush();
        } catch (Exception e) {
            JDLogProxy.i(TAG, "save error=" + e.toString());
        } finally {
            try {
                if (objOutputStrm != null) {
                    objOutputStrm.close();
                }
                if (fstrm != null) {
                    fstrm.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The path is returned even when the catch ran, so it may name a missing or partial file.
        return strFilePath;
    }

    /**
     * Same as the three-argument form except that the caller chooses append or overwrite.
     */
    public static String saveBytes2File(Context context, byte[] bytes, String filename, boolean append) {

        //获取外部存储的path路径
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "TTSAudio";
        File dir = new File(path);
        if (!dir.exists()) {
            JDLogProxy.i(TAG, "create dir=" + path);
            dir.mkdir();
        }

        String strFilePath = path + File.separator + filename;
        JDLogProxy.i(TAG, "save path=" + strFilePath);

        FileOutputStream fstrm = null;
        BufferedOutputStream objOutputStrm = null;
        try {
            File dstFile = new File(strFilePath);
            // append true adds to the file's end; false truncates it.
            fstrm = new FileOutputStream(dstFile, append);
            objOutputStrm = new BufferedOutputStream(fstrm);
            objOutputStrm.write(bytes);
            objOutputStrm.flush();
        } catch (Exception e) {
            JDLogProxy.i(TAG, "save error=" + e.toString());
        } finally {
            try {
                if (objOutputStrm != null) {
                    objOutputStrm.close();
                }
                if (fstrm != null) {
                    fstrm.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return strFilePath;
    }

    /**
     * @Description 读文件为bytes
     */

    public static byte[] toByteArray(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        // The buffer starts at the file's length so reading the whole file seldom needs to grow
        // it.
        ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
        BufferedInputStream in = null;

        try {
            in = new BufferedInputStream(new FileInputStream(file));
            byte[] buf = new byte[1024];
            int size = 0;
            // Reads up to 1024 bytes at a time until read returns -1 at end of file; size can be
            // smaller than 1024, so only that many bytes are copied.
            while (-1 != (size = in.read(buf, 0, buf.length))) {
                bos.write(buf, 0, size);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after printing so callers still see the read failure.
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            bos.close();
        }
    }


}
