/*
 * Writes a bitmap carried in an intent to a file chosen from its URL, on the IntentService worker
 * thread. Each intent starts external-storage watching on the shared file helper, and onDestroy
 * stops it if the helper exists. The file format comes from the URL text. All failures, including
 * running out of memory, are logged and never rethrown.
 */
package com.ellato.android.library.services;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;

import com.ellato.android.library.HSNShop;
import com.ellato.android.library.helpers.log.HSNLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Handle bitmap image writing to disk.
 * 
 */
public class CacheSaveImageToDiskService extends IntentService {
	/**
	 * Intent extra keys: the bitmap is read as a Parcelable and the URL as a String.
	 */
	public static final String INTENT_BITMAP_KEY = "CSTDS::Bitmap";
	public static final String INTENT_URL_KEY = "CSTDS::Url";

	private static final String THREAD_NAME = "CacheSaveToDiskService";

	public CacheSaveImageToDiskService() {
		super(THREAD_NAME);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		File file;
		FileOutputStream fos = null;

		try {
			// start to watch for external storage mounted
			HSNShop.getFileHlpr().startWatchingExternalStorage();

			Bitmap bmp = intent.getParcelableExtra(INTENT_BITMAP_KEY);
			String absUrl = intent.getStringExtra(INTENT_URL_KEY);

			// A missing bitmap skips all work; a null URL throws a NullPointerException that the
			// outer catch logs.
			if (bmp != null) {
				try {
					file = HSNShop.getFileHlpr().getWriteFile(absUrl);

					try {
						fos = new FileOutputStream(file);

						// The match is anywhere in the URL and PNG is tested first, so
						// ".../png/a.jpg" is saved as PNG. If neither text appears, the file is
						// still opened, which leaves it empty. Quality 100 is the maximum value.
						if (absUrl.toUpperCase().contains("PNG"))
							bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
						else if (absUrl.toUpperCase().contains("JPG"))
							bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

					} catch (FileNotFoundException e) {
						HSNLog.logErrorMessage2(THREAD_NAME, String.format("Save Image to Disk, Url: %s", absUrl),
								e);
					} finally {
						// Closing in finally releases the stream on every path; an IOException
						// from close is logged by the catch below.
						if (fos != null) {
							fos.close();
						}
					}
				} catch (IOException e) {
					HSNLog.logErrorMessage2(THREAD_NAME, String.format("Save Image to Disk, Url: %s", absUrl), e);
				}
			}

		} catch (Exception e) {
			HSNLog.logErrorMessage2(THREAD_NAME, e);
		} catch (OutOfMemoryError ex) {
			HSNLog.logErrorMessage2(THREAD_NAME, ex.getMessage());
		}
	}

	@Override
	public void onDestroy() {
		if (HSNShop.getFileHlpr() != null) {
			HSNShop.getFileHlpr().stopWatchingExternalStorage();
		}
		super.onDestroy();
	}
}
