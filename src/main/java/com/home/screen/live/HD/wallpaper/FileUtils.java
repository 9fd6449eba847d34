/*
 * Two static file helpers: saveStream writes optional leading bytes and then copies a whole stream
 * into a file, and md5 hashes a string into lowercase hex.
 */
package com.home.screen.live.HD.wallpaper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileUtils {
   /**
    * data, when non-null, is written ahead of the stream contents, and the stream is copied in
    * 4096-byte chunks until -1. Both streams are closed in finally, even when opening the file
    * fails, and close errors are ignored. The method returns false only on an IOException while
    * writing.
    */
   public static boolean saveStream(byte[] data, InputStream in, File file) {
      OutputStream fos = null;
      byte[] buf;
      try {
         fos = new FileOutputStream(file);
         if (data != null) {
            fos.write(data);
         }

         buf = new byte[4096];

         int size;
         while((size = in.read(buf)) != -1) {
            fos.write(buf, 0, size);
         }

         fos.flush();
      } catch (IOException e) {
         e.printStackTrace();
         return false;
      } finally {
         try {
            in.close();
         } catch (IOException ignored) {
            ;
         }

         if (fos != null) {
            try {
               fos.close();
            } catch (IOException ignored) {
               ;
            }
         }

      }

      return true;
   }

   /**
    * getBytes uses the platform default charset. Each byte is masked with 255 and padded to two
    * digits, so -1 gives "ff" and 10 gives "0a", making 32 characters in all. If MD5 is
    * unavailable the result is "".
    */
   public static String md5(String url) {
      try {
         MessageDigest md = MessageDigest.getInstance("MD5");
         md.update(url.getBytes());
         byte[] bytes = md.digest();
         StringBuilder sb = new StringBuilder();
         int length = bytes.length;

         for(int i = 0; i < length; ++i) {
            byte aByte = bytes[i];
            String s = Integer.toHexString(aByte & 255);

            while(s.length() < 2) {
               s = "0" + s;
            }

            sb.append(s);
         }

         return sb.toString();
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
         return "";
      }
   }
}
