/*
 * Keeps a bounded queue of up to four UpdateSimpleContinuation instances built from one shared
 * key, and turns Base64 text into a string through a cipher the caller supplies. The single
 * instance is created at class load, when its constructor hands a ChatFlowCoroutine task to
 * DelAccountWorker.executor, and refreshCiphers rebuilds the key and the queue while holding
 * poolLock.
 */
package app.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.syronix.baseutil.AntiSpam;

import java.util.concurrent.ArrayBlockingQueue;

import cipher.UpdateSimpleContinuation;

import app.AppContext;
import worker.ChatFlowCoroutine;
import worker.DelAccountWorker;

public final class CipherPool {

  private static final int POOL_SIZE = 4;


  private CipherPool() {
    ciphers = new ArrayBlockingQueue<>(POOL_SIZE);
    rc4Key = null;
    // The zero-length array is used only as the monitor for refreshCiphers.
    poolLock = new Object[0];
    ChatFlowCoroutine task = new ChatFlowCoroutine(this, 1);
    DelAccountWorker.executor.execute(task);
  }
  public final void refreshCiphers() {
    synchronized (poolLock) {
      // Concatenating with "" turns the seed into a String before the key is derived, and that one
      // key is shared by every instance in the pool.
      rc4Key = AntiSpam.getRc4Key(AppContext.getKeySeed() + "");
      ciphers.clear();

      for (int i = 0; i < POOL_SIZE; i++) {
        // A failed construction is printed and skipped, so the queue can hold fewer than POOL_SIZE
        // entries afterwards.
        try {
          ciphers.add(new UpdateSimpleContinuation(rc4Key));
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }

    }

  }

  public ArrayBlockingQueue ciphers;
  public String rc4Key;
  public Object[] poolLock;


  public static final CipherPool instance = new CipherPool();


  public static String decryptBase64(String data, UpdateSimpleContinuation cipher) {

    // Null or empty input returns "" without touching the cipher, so decodeBase64 never sees empty
    // text from here and decrypt never receives null.
    if (!TextUtils.isEmpty(data)) {
      return decrypt(decodeBase64(data), cipher);
    }
    return "";

  }

  // Falls back to the raw bytes when the input is not valid Base64
  private static byte[] decodeBase64(String paramString) {
    if (TextUtils.isEmpty(paramString)) {
      return null;
    }
    try {
      // Flag 2 is Base64.NO_WRAP.
      return Base64.decode(paramString, 2);
    } catch (Exception e) {
      e.printStackTrace();
      return paramString.getBytes();
    }
  }

  private static String decrypt(byte[] data, UpdateSimpleContinuation cipher) {
    cipher.reset();
    // The output has exactly the input's length, and the String is built with the platform default
    // charset.
    byte[] resp = new byte[data.length];
    cipher.process(data, data.length, resp);
    return new String(resp);
  }




}
