/*
 * Plays video inside a FrameLayout that holds one render child and at most one player at a time.
 * setVideoPath releases the previous player and builds a new AndroidMediaPlayer. It wires the five
 * internal listeners and starts preparing asynchronously. Until the player is prepared, start,
 * pause and seekTo only record mTargetState or mSeekWhenPrepared, and the prepared callback
 * applies them. Surfaces also arrive on their own schedule: each render's callbacks go through
 * onSurfaceChanged, which binds the player to a new surface and detaches it from one that goes
 * away. Video size updates re-measure the render, which sizes itself with fitVideo.
 */
package com.telrono.phone.tgly.activity.video.ijkplay.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Video view used by VideoViewActivity: plays one path at a time through an IMediaPlayer
 * (AndroidMediaPlayer) and draws it into a SurfaceView or TextureView render child.
 * No controller UI, gestures or subtitles.
 */
public class IjkVideoView extends FrameLayout {
    /**
     * Values for setRender. Any value other than RENDER_TEXTURE_VIEW gives a SurfaceView.
     */
    public static final int RENDER_SURFACE_VIEW = 1;
    public static final int RENDER_TEXTURE_VIEW = 2;

    /**
     * mCurrentState follows the player. isInPlaybackState treats ERROR, IDLE and PREPARING as not
     * ready.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * The render child; the presenter sets its layout params when switching full/half screen.
     */
    public IRenderView mRenderView;

    private Uri mUri;
    private IMediaPlayer mMediaPlayer;
    private int mCurrentState = STATE_IDLE;
    /** State asked for by the caller, applied once the player is prepared. */
    private int mTargetState = STATE_IDLE;
    /**
     * Pending seek in ms, where 0 means none. setVideoPath resets it.
     */
    private int mSeekWhenPrepared;
    private int mCurrentBufferPercentage;
    /**
     * 0 until the player reports a size. While either is 0, fitVideo returns null.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * The caller's listeners run from the internal ones, after the state fields have been updated.
     */
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;

    /**
     * A render child of this view.
     */
    public interface IRenderView {
        View getView();

        /** Gives the render's surface to the player, if the surface exists yet. */
        void bindTo(IMediaPlayer mp);
    }

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every view starts with a SurfaceView render; calling setRender again replaces it.
        setRender(RENDER_SURFACE_VIEW);
    }

    /**
     * Replaces the render child: {@link #RENDER_SURFACE_VIEW} or {@link #RENDER_TEXTURE_VIEW}.
     * A running player is moved to the new render once its surface exists.
     */
    public void setRender(int render) {
        if (mRenderView != null) {
            if (mMediaPlayer != null) {
                // The display is detached first, so the player is not left pointing at the surface
                // of the view that is about to be removed.
                mMediaPlayer.setDisplay(null);
            }
            View old = mRenderView.getView();
            // mRenderView is cleared before removeView, so if the old render's surface-destroyed
            // callback fires, the render != mRenderView test in onSurfaceChanged ignores it.
            mRenderView = null;
            removeView(old);
        }
        IRenderView renderView = render == RENDER_TEXTURE_VIEW
                ? new TextureRenderView(getContext()) : new SurfaceRenderView(getContext());
        mRenderView = renderView;
        addView(renderView.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoPath(String path) {
        mUri = Uri.parse(path);
        // A new path drops any seek that was pending for the old one.
        mSeekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        // release(false) keeps mTargetState, so a start() called before the path was set still
        // takes effect once the player is prepared.
        release(false);
        if (mUri == null) {
            return;
        }
        mCurrentBufferPercentage = 0;
        mVideoWidth = 0;
        mVideoHeight = 0;
        mMediaPlayer = new AndroidMediaPlayer();
        mMediaPlayer.setOnPreparedListener(mPreparedListener);
        mMediaPlayer.setOnCompletionListener(mCompletionListener);
        mMediaPlayer.setOnErrorListener(mErrorListener);
        mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
        try {
            mMediaPlayer.setDataSource(getContext(), mUri);
            // This binds only if the surface already exists; otherwise the surface callback binds
            // it later through onSurfaceChanged.
            if (mRenderView != null) {
                mRenderView.bindTo(mMediaPlayer);
            }
            // prepareAsync returns at once, and mPreparedListener moves the state on later.
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException e) {
            // An unreadable source is an error state, as in any video view, not a crash.
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
        }
    }

    private void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            // Only stopPlayback passes true, which also clears the target so that nothing starts
            // again.
            mCurrentState = STATE_IDLE;
            if (clearTargetState) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    /** Releases the player; a later setVideoPath starts afresh. */
    public void stopPlayback() {
        release(true);
    }

    public void start() {
        if (isInPlaybackState()) {
            // When the player is not ready, only the target is set below, and onPrepared then
            // calls start() again.
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    public void pause() {
        // Setting the target to PAUSED also stops onPrepared from starting playback automatically.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    /** Seeks now, or once prepared if the player is not ready yet. */
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    /** Duration in ms, or -1 until the player is prepared. */
    public int getDuration() {
        if (isInPlaybackState()) {
            // The player gives the duration as a long in ms; it is cast to int here.
            return (int) mMediaPlayer.getDuration();
        }
        return -1;
    }

    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getCurrentPosition();
        }
        // 0 while the player is not ready, unlike getDuration's -1.
        return 0;
    }

    /** Buffered share of the media, 0..100. */
    public int getBufferPercentage() {
        return mMediaPlayer != null ? mCurrentBufferPercentage : 0;
    }

    /** The view's measured height, used to restore the half-screen layout. */
    public int getmVideoHeight() {
        return getMeasuredHeight();
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    private boolean isInPlaybackState() {
        // PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED count as ready, so after completion
        // start and seekTo go straight to the player.
        return mMediaPlayer != null && mCurrentState != STATE_ERROR
                && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING;
    }

    private final IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // The state is set before the caller's listener runs, so that listener can call
            // getDuration, seekTo or start directly.
            mCurrentState = STATE_PREPARED;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
            // The listener may have stopped or replaced the player.
            if (mp != mMediaPlayer) {
                return;
            }
            // Example: seekTo(30000) while preparing stored 30000. Now the player is ready, so
            // this seekTo goes to the player and resets the field to 0.
            int seekToPosition = mSeekWhenPrepared;
            if (seekToPosition != 0) {
                seekTo(seekToPosition);
            }
            // The target is applied last, so playback starts from the position just sought.
            if (mTargetState == STATE_PLAYING) {
                start();
            }
        }
    };

    private final IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            // The target is also set to COMPLETED, so no earlier PLAYING target is left to be
            // applied again.
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        }
    };

    private final IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // Once in ERROR, start and pause only record targets, and getDuration returns -1.
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            // Returns true to report the error as handled.
            return true;
        }
    };

    private final IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            mCurrentBufferPercentage = percent;
        }
    };

    private final IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            // requestLayout makes the render's onMeasure run again, and fitVideo then uses the new
            // size.
            mVideoWidth = width;
            mVideoHeight = height;
            if (mRenderView != null) {
                mRenderView.getView().requestLayout();
            }
        }
    };

    /** Called by a render when its surface appears or goes away. */
    private void onSurfaceChanged(IRenderView render, boolean available) {
        // Ignores callbacks from a render that setRender has replaced, and any that arrive when
        // there is no player.
        if (render != mRenderView || mMediaPlayer == null) {
            return;
        }
        if (available) {
            render.bindTo(mMediaPlayer);
        } else {
            mMediaPlayer.setDisplay(null);
        }
    }

    /**
     * Render size that fits the video's aspect ratio into the measure specs; {w, h}, or null to
     * measure as a plain view (video size unknown).
     */
    private int[] fitVideo(int widthSpec, int heightSpec) {
        int videoWidth = mVideoWidth;
        int videoHeight = mVideoHeight;
        if (videoWidth <= 0 || videoHeight <= 0) {
            return null;
        }
        // With an UNSPECIFIED spec, the video's own size is the limit.
        int maxW = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED
                ? videoWidth : MeasureSpec.getSize(widthSpec);
        int maxH = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                ? videoHeight : MeasureSpec.getSize(heightSpec);
        int w = maxW;
        // The long math keeps the product from overflowing. Example: a 1280x720 video with limits
        // 1080 and 1920 gives h = 1080*720/1280 = 607, so the size is {1080, 607}. With a height
        // limit of 500, h becomes 500 and w = 500*1280/720 = 888.
        int h = (int) ((long) maxW * videoHeight / videoWidth);
        if (h > maxH) {
            h = maxH;
            w = (int) ((long) maxH * videoWidth / videoHeight);
        }
        return new int[]{w, h};
    }

    private class SurfaceRenderView extends SurfaceView implements IRenderView, SurfaceHolder.Callback {
        /**
         * True between surfaceCreated and surfaceDestroyed; bindTo checks it because the holder
         * has no surface outside that span.
         */
        private boolean mHasSurface;

        SurfaceRenderView(Context context) {
            super(context);
            getHolder().addCallback(this);
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void bindTo(IMediaPlayer mp) {
            if (mHasSurface) {
                mp.setDisplay(getHolder());
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int[] size = fitVideo(widthMeasureSpec, heightMeasureSpec);
            if (size == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                setMeasuredDimension(size[0], size[1]);
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The flag is set before the callback, because bindTo reads it.
            mHasSurface = true;
            onSurfaceChanged(this, true);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mHasSurface = false;
            onSurfaceChanged(this, false);
        }
    }

    private class TextureRenderView extends TextureView implements IRenderView, TextureView.SurfaceTextureListener {
        /**
         * Wraps the SurfaceTexture while it exists; null before it is available and after it is
         * destroyed.
         */
        private Surface mSurface;

        TextureRenderView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void bindTo(IMediaPlayer mp) {
            if (mSurface != null) {
                mp.setSurface(mSurface);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int[] size = fitVideo(widthMeasureSpec, heightMeasureSpec);
            if (size == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                setMeasuredDimension(size[0], size[1]);
            }
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            mSurface = new Surface(surfaceTexture);
            onSurfaceChanged(this, true);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) { }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // The player is detached before the Surface is released, so it never holds a released
            // surface.
            onSurfaceChanged(this, false);
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) { }
    }
}
