/*
 * Sends a file as an octet-stream body in chunks of up to 2048 bytes and calls the listener after
 * each chunk with the bytes sent so far, the total, a whole percent and a done flag.
 */
package com.bravitix.foshanparty.module;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Request body that streams a file and reports the bytes written to a listener as it goes.
 */
public class UploadFileRequestBody extends RequestBody {

    private final File file;
    private final ProgressListener listener;

    public UploadFileRequestBody(File file, ProgressListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public long contentLength() {
        // Reads the file length on each call; File.length gives 0 for a missing file.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        Source source = Okio.source(file);
        try {
            Buffer buffer = new Buffer();
            long read;
            while ((read = source.read(buffer, 2048)) != -1) {
                sink.write(buffer, read);
                written += read;
                // Integer percent, for example 3000 of 4096 bytes gives 300000 / 4096 = 73; the
                // guard avoids dividing by zero when total is 0.
                int percent = total > 0 ? (int) (written * 100 / total) : 100;
                // The done flag is an exact compare, so it is true only when the bytes written
                // reach the length read at the start.
                listener.onProgress(written, total, percent, written == total);
            }
        } finally {
            // Closed in finally, so the file is released even if a sink write or the listener
            // throws.
            source.close();
        }
    }

    /**
     * Called on the uploading thread after each chunk is written.
     */
    public interface ProgressListener {
        void onProgress(long hasWrittenLen, long totalLen, int percent, boolean hasFinish);
    }
}
