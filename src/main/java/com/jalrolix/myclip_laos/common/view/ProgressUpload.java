/*
 * OkHttp request body that streams a file in 10 KB chunks and reports upload progress tagged with
 * an object id. writeTo writes each chunk to the sink and passes the listener the whole percentage
 * whenever it rises while staying at or below 99. Once all bytes are read or the stream ends, it
 * calls onUploadFinish, updates the video's status through RealmUtils and sets uploadFinished.
 * That flag makes the body send data only once, so any later writeTo writes nothing.
 */
package com.jalrolix.myclip_laos.common.view;

import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressUpload extends RequestBody {
    MediaType mediaType;
    File fileUpload;
    int idObject;
    /**
     * Once true, later writeTo calls return without writing, while contentLength still reports the
     * file's length.
     */
    private boolean uploadFinished = false;
    OnProgressUpload onProgressUpload;

    public ProgressUpload(MediaType mediaType, File fileUpload, int idObject) {
        this.fileUpload = fileUpload;
        this.mediaType = mediaType;
        this.idObject = idObject;
    }

    public ProgressUpload setListener(OnProgressUpload onProgressUpload) {
        this.onProgressUpload = onProgressUpload;
        return this;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() throws IOException {
        return fileUpload.length();
    }

    /**
     * 10 KB, that is 10240 bytes per read.
     */
    static final int BUFFER_SIZE = 1024 * 10;

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (uploadFinished) return;
        FileInputStream stream = new FileInputStream(fileUpload);

        try {
            long total = fileUpload.length();
            long uploaded = 0;
            int progress = 0;
            int preProgress = 0;
            do {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read = stream.read(buffer, 0, BUFFER_SIZE);
                if (read > 0) uploaded += read;

                if (onProgressUpload != null) {
                    // Truncated percent of bytes read; for a 30000-byte file the first chunk gives
                    // 10240 / 30000 = 0.341, so 34. An empty file gives 0 / 0 = NaN, which casts
                    // to 0.
                    progress = (int) (((float) ((float) uploaded / (float) total)) * 100.0f);

                    // Only increases are reported and 100 is held back, so completion is signalled
                    // by onUploadFinish alone.
                    if (progress > preProgress && progress <= 99)
                        onProgressUpload.onUploadProgressUpdate(progress, idObject);

                    preProgress = progress;
                }

                // only the bytes actually read belong to the body
                if (read > 0) {
                    sink.write(buffer, 0, read);
                }

                // Ends when the byte count reaches the length measured at the start or when the
                // stream reports its end, whichever comes first; an empty file ends on the first
                // pass because 0 >= 0.
                if (uploaded >= total || read < 0) {
                    if (onProgressUpload != null) {
                        onProgressUpload.onUploadFinish(idObject);
                    }

                    RealmUtils.changeStatusUploadingVideo(1, idObject);
                    uploadFinished = true;
                }
            }
            while (!uploadFinished);

            stream.close();
        } catch (Exception e) {
            // Any failure, including one thrown by the listener, ends the upload with error status
            // 1 and is rethrown as an IOException.
            uploadFinished = true;
            if (onProgressUpload != null) {
                onProgressUpload.onUploadError(1, e.getMessage(), idObject);
            }
            stream.close();
            Logger.info(e);
            if (e instanceof IOException) throw (IOException) e;
            throw new IOException(e);
        } finally {
            stream.close();
        }
    }


    public interface OnProgressUpload {
        void onUploadFinish(int idObject);

        void onUploadError(int status, String message, int idObject);

        void onUploadProgressUpdate(int percentage, int idObject) throws Exception;
    }
}
