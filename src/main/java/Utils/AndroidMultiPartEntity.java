/*
 * Counts every byte the multipart body writes and hands the running total to a listener, so a
 * caller can drive an upload progress bar from it.
 */
package Utils;

import org.apache.http.entity.mime.MultipartEntity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A multipart body that reports the bytes written so far, for an upload progress bar.
 */
public class AndroidMultiPartEntity extends MultipartEntity {
    public interface ProgressListener {
        void transferred(long num);
    }

    private final ProgressListener listener;

    public AndroidMultiPartEntity(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void writeTo(final OutputStream outstream) throws IOException {
        super.writeTo(new FilterOutputStream(outstream) {
            // Running total for one writeTo call; each call makes a new wrapper, so a second write
            // of the body starts again from zero.
            long transferred = 0;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                // Writes the whole slice in one call; FilterOutputStream's own version would loop
                // through write(int) one byte at a time.
                out.write(b, off, len);
                transferred += len;
                listener.transferred(transferred);
            }

            @Override
            public void write(int b) throws IOException {
                out.write(b);
                transferred++;
                listener.transferred(transferred);
            }
        });
    }
}
