package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.home.sms.messages.emoji.R;

import java.io.File;

/**
 * One page of the photo viewer. A still image is loaded from path into thumbView (loader 2); an
 * animated one, whose fullPath a subclass resolves, is loaded from that file into animView (loader
 * 3). Loading starts when the page is shown.
 */
public abstract class BaseLoaderFragment extends Fragment {
    static final String ARG_INTENT = "arg-intent";
    static final String ARG_POSITION = "arg-position";
    static final String ARG_SEND_MODE = "arg-send-mode";

    /** The content URI of the page's media; CursorFragmentAdapter puts it in the intent. */
    public static final String EXTRA_CONTENT_URI = "content_uri";
    public static final String EXTRA_THUMBNAIL_URI = "thumbnail_uri";
    /** The page's path, set as the viewer's result when it is picked for sending. */
    public static final String EXTRA_SELECTED_PATH = "selected_path";

    static final int LOADER_THUMB = 2;
    static final int LOADER_FULL = 3;

    protected String path;
    protected String originalPath;
    protected String fullPath;
    protected String thumbPath;
    protected int position;
    protected ImageView animView;
    protected ImageView thumbView;
    protected View emptyView;
    /** The viewer state in which this page may animate. */
    protected int expectedState = FragmentUtils.STATE_SHOWING;

    private final LoaderManager.LoaderCallbacks<Object> callbacks = new LoaderManager.LoaderCallbacks<Object>() {
        @Override
        public android.support.v4.content.Loader<Object> onCreateLoader(int id, Bundle args) {
            if (id == LOADER_FULL) {
                return new DrawableLoader(getActivity(), Uri.fromFile(new File(fullPath)).toString());
            }
            return new UriBitmapLoader(getActivity(), TextUtils.isEmpty(path) ? thumbPath : path);
        }

        @Override
        public void onLoadFinished(android.support.v4.content.Loader<Object> loader, Object data) {
            BaseLoaderFragment.this.onLoadFinished((Loader) loader, data);
        }

        @Override
        public void onLoaderReset(android.support.v4.content.Loader<Object> loader) {
        }
    };

    public static void putArgs(Intent intent, int position, boolean sendMode, BaseLoaderFragment fragment) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_INTENT, intent);
        args.putInt(ARG_POSITION, position);
        args.putBoolean(ARG_SEND_MODE, sendMode);
        fragment.setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt(ARG_POSITION);
            Intent intent = args.getParcelable(ARG_INTENT);
            if (intent != null) {
                path = intent.getStringExtra(EXTRA_CONTENT_URI);
                thumbPath = intent.getStringExtra(EXTRA_THUMBNAIL_URI);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        animView = view.findViewById(R.id.photo_viewer_anim);
        thumbView = view.findViewById(R.id.photo_viewer_thumb);
        emptyView = view.findViewById(R.id.photo_viewer_empty);
        return view;
    }

    public void onLoadFinished(Loader loader, Object data) {
        onLoaderResult(loader, (BitmapLoader.BitmapLoadResult) data);
    }

    /**
     * Shows what a loader delivered: a drawable in animView, a bitmap in thumbView.
     */
    public void onLoaderResult(Loader<BitmapLoader.BitmapLoadResult> loader, BitmapLoader.BitmapLoadResult data) {
        if (data == null || getView() == null) {
            return;
        }
        if (data.drawable != null) {
            animView.setImageDrawable(data.drawable);
            emptyView.setVisibility(View.GONE);
        } else if (data.bitmap != null) {
            thumbView.setImageBitmap(data.bitmap);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The page came into view: its load starts, or an earlier result is delivered again.
     */
    protected void onShown() {
        if (isAnimated()) {
            getLoaderManager().initLoader(LOADER_FULL, null, callbacks);
        } else if (!TextUtils.isEmpty(path) || !TextUtils.isEmpty(thumbPath)) {
            getLoaderManager().initLoader(LOADER_THUMB, null, callbacks);
        }
    }

    protected void onHidden() {
    }

    /**
     * The pager moved away from this page.
     */
    public void onDeselected() {
    }

    public boolean isAnimated() {
        return !TextUtils.isEmpty(fullPath);
    }

    /**
     * Sets this page's path as the viewer's result, when it is the page in view.
     */
    protected void sendSelected() {
        Activity activity = getActivity();
        if (activity != null && FragmentUtils.isFragmentVisible(this)) {
            Intent result = new Intent();
            result.putExtra(EXTRA_SELECTED_PATH, TextUtils.isEmpty(originalPath) ? path : originalPath);
            activity.setResult(Activity.RESULT_OK, result);
        }
    }

    protected void cancelLoad() {
        for (int id : new int[]{LOADER_THUMB, LOADER_FULL}) {
            android.support.v4.content.Loader<Object> loader = getLoaderManager().getLoader(id);
            if (loader != null) {
                loader.cancelLoad();
            }
        }
    }

    /**
     * What the page shows now, or null before anything was loaded.
     */
    protected Drawable getDrawable() {
        if (animView == null) {
            return null;
        }
        return isAnimated() ? animView.getDrawable() : thumbView.getDrawable();
    }

    /**
     * Starts loading the frame sequence unless its loader is already there.
     */
    protected void startDecoding() {
        if (getLoaderManager().getLoader(LOADER_FULL) == null) {
            getLoaderManager().initLoader(LOADER_FULL, null, callbacks);
        }
    }

    /**
     * Drops the frame sequence loader; the next startDecoding loads the file again.
     */
    protected void stopDecoding() {
        if (getLoaderManager().getLoader(LOADER_FULL) != null) {
            getLoaderManager().destroyLoader(LOADER_FULL);
        }
    }
}
