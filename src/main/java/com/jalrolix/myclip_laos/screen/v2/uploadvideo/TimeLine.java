/*
 * Custom view that draws a strip of video thumbnails with two draggable trim handles and a
 * playback marker. setVideoPath resets the view and reads the duration. The first onDraw then
 * places the handles at the edges, computes the minimum gap and starts reloadFrames, which
 * extracts thumbnails one AsyncTask at a time, each task starting the next from onPostExecute.
 * onTouchEvent moves the handles and reports their inner edges, in pixels, to
 * VideoTimeLineListener. distance and totalLengthProgress are static and shared by every instance,
 * and sync guards the retriever between destroy and the background tasks.
 */
package com.jalrolix.myclip_laos.screen.v2.uploadvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalrolix.myclip_laos.base.log.Logger;

import java.util.ArrayList;

public class TimeLine extends View {
    /**
     * Scale factor that ceil uses to turn layout units into pixels.
     */
    public final static float density = 3;
    /**
     * Lock held by destroy and by the frame tasks, so the retriever is not released while
     * getFrameAtTime is running.
     */
    private final static Object sync = new Object();
    /**
     * Width of each handle in pixels; setVideoPath sets it to ceil(10f) = 30.
     */
    private static float distance = 0;
    /**
     * Track width with both handles at rest: the measured width minus both handle widths.
     */
    private static float totalLengthProgress;
    private MediaMetadataRetriever mediaMetadataRetriever;
    private AsyncTask<Integer, Integer, Bitmap> currentTask;
    private long videoLength;
    private int frameWidth, frameHeight, framesToLoad;
    /**
     * Milliseconds between consecutive thumbnails: videoLength divided by framesToLoad.
     */
    private long frameTimeOffset;
    private ArrayList<Bitmap> frames = new ArrayList<>();
    /**
     * The left handle spans xLeft1 to xLeft2 and the right handle spans xRight1 to xRight2. xLeft2
     * and xRight1 are the trim edges reported to the listener.
     */
    float xLeft1, xLeft2;
    float xRight1, xRight2;

    /**
     * Smallest pixel gap kept between xLeft2 and xRight1; it is computed in the first onDraw.
     */
    float minDistance;
    /**
     * Offset between the touch point and the grabbed handle's inner edge, so the handle does not
     * jump to the finger.
     */
    float dx;
    float position;
    /**
     * False until onDraw has laid out the handles for the current video; setVideoPath clears it so
     * the next draw resets them.
     */
    boolean firstTime = false;

    public TimeLine(Context context) {
        super(context);
    }

    public TimeLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Zero maps to 0, and any other value is multiplied by density and rounded up. For example,
     * ceil(2) = 6 and ceil(10f) = 30.
     */
    public static int ceil(float f) {
        if (Float.valueOf(f).compareTo(0f) == 0) {
            return 0;
        } else {
            return (int) Math.ceil(f * density);
        }
    }

    VideoTimeLineListener listener;

    public void setListener(VideoTimeLineListener listener) {
        this.listener = listener;
    }

    public void setCurrentPosition(float currentPosition) {
        // Stores an x position in pixels; onDraw clamps it between the handles before drawing the
        // marker.
        position = currentPosition;
        invalidate();
    }

    public interface VideoTimeLineListener {

        void onLeftProgressChanged(float progress);

        void onRightProgressChanged(float progress);

        void onStopTouch();

        void onClickBetween(float x);
    }

    boolean pressLeft = false;
    boolean pressRight = false;
    boolean pressBetween = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Hit testing checks the left handle, then the right handle, then the gap between
            // them. A touch outside all three, or outside the view's height, falls through to
            // return false, so the view does not receive the rest of that gesture.
            if (xLeft1 <= x && x <= xLeft2 && y >= 0 && y <= getMeasuredHeight()) {
                pressLeft = true;
                dx = xLeft2 - x;
                invalidate();
                return true;

            } else if (xRight1 <= x && x <= xRight2 && y >= 0 && y <= getMeasuredHeight()) {
                pressRight = true;
                dx = (int) x - xRight1;
                invalidate();
                return true;
            } else if (xLeft2 < x && x < xRight1 && y >= 0 && y <= getMeasuredHeight()) {
                // A tap in the gap reports its x and moves the marker there, but only when a
                // listener is set.
                pressBetween = true;
                if (listener != null) {
                    listener.onClickBetween(x);
                    setCurrentPosition(x);
                }
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Releasing ends a handle drag with onStopTouch; a release that follows a tap in the
            // gap returns false.
            if (pressLeft) {
                pressLeft = false;
                if (listener != null) listener.onStopTouch();
                return true;
            } else if (pressRight) {
                pressRight = false;
                if (listener != null) listener.onStopTouch();
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (pressLeft) {
                // Moves the left handle with the finger and keeps it distance wide. For example,
                // with dx 5 and a touch at 100, xLeft2 becomes 105 and xLeft1 becomes 75.
                xLeft1 = (xLeft2 = event.getX() + dx) - distance;
                // If the move would bring the left edge within minDistance of xRight1, the handle
                // is pinned at xRight1 - minDistance instead and the event returns false.
                if (xLeft2 + minDistance < xRight1) {
                    // Dragging past the view's left edge pins the handle to the range 0 to
                    // distance.
                    if (xLeft1 < 0) {
                        xLeft1 = 0;
                        xLeft2 = distance;
                    }
                    if (listener != null) {
                        listener.onLeftProgressChanged(xLeft2);
                    }
                    invalidate();
                } else {
                    xLeft2 = xRight1 - minDistance;
                    xLeft1 = xLeft2 - distance;
                    if (listener != null) listener.onLeftProgressChanged(xLeft2);
                    return false;
                }
                return true;

            } else if (pressRight) {
                // Mirrors the left case: the right handle stays at least minDistance after xLeft2,
                // and is clamped so xRight2 never passes the measured width.
                xRight1 = event.getX() - dx;
                if (xRight1 - minDistance > xLeft2) {
                    xRight2 = xRight1 + distance;
                    if (xRight2 > getMeasuredWidth()) {
                        xRight2 = getMeasuredWidth();
                        xRight1 = xRight2 - distance;
                    }
                    if (listener != null) {
                        listener.onRightProgressChanged(xRight1);
                    }
                    invalidate();
                } else {
                    xRight1 = xLeft2 + minDistance;
                    xRight2 = xRight1 + distance;
                    if (listener != null) listener.onRightProgressChanged(xRight1);
                    return false;
                }
                return true;
            }
            return true;
        }
        return false;
    }

    public void setVideoPath(String path) {
        // destroy runs first, so frames and any running task from the previous video are dropped.
        // If the duration cannot be read, the error is only logged and videoLength keeps its
        // previous value.
        destroy();
        firstTime = false;
        mediaMetadataRetriever = new MediaMetadataRetriever();
        setDistance(ceil(10f));
        try {
            mediaMetadataRetriever.setDataSource(path);
            videoLength = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            Logger.info(e);
        }
        invalidate();
    }

    public void destroy() {
        // Releases the retriever under sync, recycles and clears every thumbnail, and cancels the
        // running task; that task's isCancelled checks then drop its result.
        synchronized (sync) {
            try {
                if (mediaMetadataRetriever != null) {
                    mediaMetadataRetriever.release();
                    mediaMetadataRetriever = null;
                }
            } catch (Exception e) {
                Logger.info(e);
            }
        }
        for (Bitmap bitmap : frames) {
            if (bitmap != null) bitmap.recycle();
        }
        frames.clear();
        if (currentTask != null) {
            currentTask.cancel(true);
            currentTask = null;
        }
    }

    private void reloadFrames(int frameNum) {
        if (mediaMetadataRetriever == null) return;
        // Frame geometry is computed only on the first call. For a 1080 x 100 view with distance
        // 30, frameHeight is 100 - 12 = 88, framesToLoad is 1020 / 88 = 11, frameWidth is
        // ceil(1020 / 11f) = 93, and frameTimeOffset is videoLength / 11.
        if (frameNum == 0) {
            frameHeight = getMeasuredHeight() - ceil(2) * 2;
            framesToLoad = (getMeasuredWidth() - (int) (distance * 2)) / frameHeight;
            frameWidth = (int) Math.ceil((getMeasuredWidth() - distance * 2) / framesToLoad);
            frameTimeOffset = videoLength / framesToLoad;
        }
        currentTask = new AsyncTask<Integer, Integer, Bitmap>() {

            private int frameNum = 0;

            @Override
            protected Bitmap doInBackground(Integer... objects) {
                frameNum = objects[0];
                if (isCancelled()) {
                    return null;
                }
                Bitmap bitmap = null;
                try {
                    synchronized (sync) {
                        if (mediaMetadataRetriever != null) {
                            // The request time is frameTimeOffset * frameNum milliseconds
                            // converted to microseconds, and the retriever returns the closest
                            // sync frame.
                            bitmap = mediaMetadataRetriever.getFrameAtTime(frameTimeOffset * frameNum * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        }
                    }
                    if (isCancelled()) {
                        return null;
                    }
                    if (bitmap != null) {
                        Bitmap result = Bitmap.createBitmap(frameWidth, frameHeight, bitmap.getConfig());

                        Canvas canvas = new Canvas(result);
                        float scaleX = frameWidth / (float) bitmap.getWidth();
                        float scaleY = frameHeight / (float) bitmap.getHeight();
                        // Takes the larger of the two scales, so the frame covers the whole cell,
                        // centred, with the overflow cropped. For example, a 1920 x 1080 frame
                        // placed in a 93 x 88 cell scales by 88/1080, giving an image about 156
                        // pixels wide drawn from x = -31.
                        float scale = scaleX > scaleY ? scaleX : scaleY;
                        int w = (int) (bitmap.getWidth() * scale);
                        int h = (int) (bitmap.getHeight() * scale);
                        Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        int left = (frameWidth - w) / 2;
                        int top = (frameHeight - h) / 2;
                        Rect destRect = new Rect(left, top, left + w, top + h);
                        canvas.drawBitmap(bitmap, srcRect, destRect, null);
                        bitmap.recycle();
                        bitmap = result;
                    }
                } catch (Exception e) {
                    Logger.info(e);
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (isCancelled()) {
                    return;
                }
                // Null bitmaps from failed extractions are still added, so each list index matches
                // its frame number. The next frame is requested while frameNum is below
                // framesToLoad, so frames 0 through framesToLoad are fetched.
                frames.add(bitmap);
                invalidate();
                if (frameNum < framesToLoad) {
                    reloadFrames(frameNum + 1);
                }
            }
        };
        // Runs on the shared thread pool; only the first argument, the frame number, is read.
        currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, frameNum, null, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        // Handle positions depend on the measured width, so they are set on the first draw after
        // each new video.
        if (!firstTime) {
            xLeft1 = 0;
            xLeft2 = distance;
            xRight1 = width - distance;
            xRight2 = width;
            setTotalLengthProgress(getMeasuredWidth() - getDistance() * 2);
            // minDistance is the pixel width of one second of video: a 1020-pixel track and a
            // 60,000 ms video give 17. A zero length makes it infinite, which the next clamp cuts
            // to totalLengthProgress, and a value under 1 becomes 2.
            minDistance = totalLengthProgress / (videoLength / 1000f);
            if (minDistance < 1) minDistance = 2;
            if (minDistance > totalLengthProgress) minDistance = totalLengthProgress;
            firstTime = true;
        }

        canvas.save();
        canvas.clipRect(0, 0, width, getMeasuredHeight());
        // The first draw with no frames and no task starts loading. Later draws paint each loaded
        // thumbnail at distance + frameWidth * index, ceil(2) pixels from the top.
        if (frames.isEmpty() && currentTask == null) {
            reloadFrames(0);
        } else {
            int offset = 0;
            for (int a = 0; a < frames.size(); a++) {
                Bitmap bitmap = frames.get(a);
                if (bitmap != null) {
                    float x = frameWidth * offset + distance;
                    float y = ceil(2);
                    canvas.drawBitmap(bitmap, x, y, null);
                }
                offset++;
            }
        }

        //draw borders;
        int thumbWidth = ceil(2);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#66b4ff"));
        Paint paint1 = new Paint();
        paint1.setColor(0x7f000000);
        // Translucent black dims the strip outside the handles, and the accent paint fills both
        // handles and the top and bottom borders between them.
        canvas.drawRect(0, 0, xLeft1, getMeasuredHeight(), paint1);
        canvas.drawRect(xRight2, 0, width, getMeasuredHeight(), paint1);
        canvas.drawRect(xLeft1, 0, xLeft2, getMeasuredHeight(), paint);
        canvas.drawRect(xRight1, 0, xRight2, getMeasuredHeight(), paint);
        canvas.drawRect(xLeft1, 0, xRight2, thumbWidth, paint);
        canvas.drawRect(xLeft1, getMeasuredHeight() - thumbWidth, xRight2, getMeasuredHeight(), paint);
        canvas.restore();

        // draw position
        if (!pressLeft && !pressRight) {
            Paint paint2 = new Paint();
            paint2.setColor(Color.parseColor("#FC4157"));
            if (position < xLeft2) {
                position = (int) xLeft2;
            }
            if (position > xRight1) {
                position = (int) (xRight1 - ceil(2));
            }
            canvas.drawRect(position, thumbWidth, position + ceil(2), getMeasuredHeight() - thumbWidth, paint2);
        }
    }

    /**
     * Because the value is static, the last setVideoPath on any TimeLine sets it for every
     * instance.
     */
    public static float getDistance() {
        return distance;
    }

    public static void setDistance(float distance) {
        TimeLine.distance = distance;
    }

    public static float getTotalLengthProgress() {
        return totalLengthProgress;
    }

    public static void setTotalLengthProgress(float totalLengthProgress) {
        TimeLine.totalLengthProgress = totalLengthProgress;
    }
}
