/*
 * Decodes a bitmap from a content URI string on a background thread and keeps the latest result as
 * the single bitmap it holds. Every delivery goes through applyResult, including the redelivery of
 * the held bitmap on start. applyResult swaps in the new bitmap and recycles the previous one.
 * Canceled results, results that arrive after reset, and the held bitmap on reset are recycled as
 * well.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;

// 使用一个异步Loader来获取真实的Bitmap
public class UriBitmapLoader extends AsyncLoaderBase implements BitmapLoadSource{
    private String uri;
    private Bitmap bitmap;

    public UriBitmapLoader(Context context, String uri) {
        super(context);
        this.uri = uri;
    }


    @Override
    public void setUri(String uri) {
        this.uri = uri;
    }

    public BitmapLoadResult loadBitmapFromUri() {
        BitmapLoadResult res = new BitmapLoadResult();
        final Context context = getContext();
        // With no context or no URI, the empty result is returned without decoding; an
        // UnsupportedOperationException from the decoder sets status to 1.
        if (context != null && uri != null) {
            final ContentResolver resolver = context.getContentResolver();
            try {
                res = BitmapDecoder.decode(resolver, Uri.parse(uri), DecodeOptions.DEFAULT);
                if (res.bitmap != null)
                    res.bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
            } catch (UnsupportedOperationException e) {
                res.status = 1;
            }
        }
        return res;
    }

    @Override
    public void deliverResult(Object data) {
        BitmapLoadResult res = (BitmapLoadResult)data;
        applyResult(res);
    }



    @Override
    public Object loadInBackground() {
        return loadBitmapFromUri();
    }


    public void applyResult(BitmapLoadResult bitmapLoadResult) {
        Bitmap newBitmap = null;
        if(bitmapLoadResult!=null)
            newBitmap = bitmapLoadResult.bitmap;

        // After reset, the result is neither kept nor delivered; its bitmap is recycled right
        // away.
        if(isReset()) {
            if(newBitmap!=null)
                recycleBitmap(newBitmap);
            return;
        }

        Bitmap oldBitmap = bitmap;
        bitmap = newBitmap;

        if (isStarted()) {
            super.deliverResult(bitmapLoadResult);
        }

        // The old bitmap is recycled only after delivery and only if it differs from the new one,
        // so redelivering the held bitmap from onStartLoading (old == new) leaves it intact.
        if(oldBitmap!=null
                && oldBitmap!=newBitmap
                && !oldBitmap.isRecycled()
        ) {
            recycleBitmap(oldBitmap);
        }
    }




    @Override
    protected void onStartLoading() {
        // 如果有初值，那么提出去评估并且显示
        if(bitmap!=null) {
            BitmapLoadResult result = new BitmapLoadResult();
            result.status = 0;
            result.bitmap = bitmap;
            applyResult(result);
        }

        // 如果数据有改变，或者没有数据这种情况下，则强制刷新（重新加载）
        if(takeContentChanged() || bitmap == null) {
            forceLoad();
        }
    }


    @Override
    protected void onStopLoading() {
        // 尝试取消任务
        cancelLoad();
    }

    public void recycleCanceledResult(final BitmapLoadResult bitmapLoadResult) {
        super.onCanceled(bitmapLoadResult);
        if(bitmapLoadResult!=null) {
            recycleBitmap(bitmapLoadResult.bitmap);
        }
    }

    @Override
    public void onCanceled(Object data) {
        recycleCanceledResult((BitmapLoadResult)data);
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Cancels any running load before the held bitmap is freed; a canceled result goes through
        // onCanceled and is recycled there.
        onStopLoading();

        // 回收当前的Bitmap
        if(bitmap!=null) {
            recycleBitmap(bitmap);
            bitmap = null;
        }
    }

    protected void recycleBitmap(final Bitmap bitmap) {
        if(bitmap!=null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
