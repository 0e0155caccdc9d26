/*
 * Builds multipart/form-data request bodies part by part, writing boundary lines, part headers and
 * bodies to a gzip or plain output, and also validates and copies a WorkSpec for a work-request
 * builder. The constructor decides the role: the boolean and charset constructors set mode 2 or 1
 * with a String boundary and charset, while the worker-class constructor sets mode 0 and reuses
 * the same Object fields for tags, the worker class, a UUID and a WorkSpec. No constructor assigns
 * an output, so dataStream or gzipStream must be set before parts are added. After the last part,
 * finish or writeClosingBoundary writes the closing delimiter and closes the stream.
 */
package androidx.work;

import android.text.TextUtils;

import com.bytedance.applog.encryptor.EncryptorUtil;
import com.bytedance.services.apm.api.HttpResponse;

import model.WorkSpec;
import stream.CompressedOutput;
import stream.PlainOutput;
import util.StreamUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

public abstract class y_2 implements multipart.MultipartRequest<HttpResponse> {
    /**
     * Chooses the target of every write: gzipStream when true, dataStream when false. The
     * worker-class constructor always sets it false.
     */
    public final boolean compressed;
    /**
     * Uncompressed output in modes 1 and 2; in mode 0 a Set of tag strings that starts with the
     * worker class name.
     */
    public Object dataStream;
    /**
     * In modes 1 and 2 a String placed in each text part's Content-Type header, defaulting to
     * "UTF-8"; in mode 0 the current WorkSpec, swapped for a fresh copy on each build.
     */
    public Object charset;
    /**
     * Compressed output in modes 1 and 2; in mode 0 it holds the worker Class.
     */
    public Object gzipStream;
    /**
     * A String delimiter in modes 1 and 2; in mode 0 a UUID that build replaces each time.
     */
    public Object boundary;
    /**
     * Set to 2, 1 or 0 by the boolean, charset and worker-class constructors; only addFormField
     * reads it.
     */
    public final int mode;

    public y_2(boolean compressed) {
        this.charset = "UTF-8";
        this.compressed = compressed;
        // The delimiter comes from the millisecond clock, so a clock value of 12345 gives
        // "AAA12345AAA"; two writers made in the same millisecond share a boundary.
        boundary = "AAA" + System.currentTimeMillis() + "AAA";
        this.mode = 2;
    }

    @Override
    public final void addFormField(String key, String value) {
        // Mode 1 writes the text part itself and rethrows failures; modes 0 and 2 both fall to the
        // default and call addTextPart without crypto, which drops write errors. In mode 0
        // boundary is a UUID, so the String cast in addTextPart throws.
        switch (mode) {
            case 1: {
                // With key "a", value "b", boundary "AAA12345AAA" and charset "UTF-8" this builds
                // --AAA12345AAA, CRLF, Content-Disposition: form-data; name="a", CRLF,
                // Content-Type: text/plain; charset=UTF-8, a blank line, then b and CRLF. getBytes
                // encodes with the platform default charset, not the named one.
                StringBuilder sb = new StringBuilder(100);
                sb.append("--");
                sb.append((String) boundary);
                sb.append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"");
                sb.append(key);
                sb.append("\"\r\n");
                sb.append("Content-Type: text/plain; charset=");
                sb.append((String) charset);
                sb.append("\r\n\r\n");
                sb.append(value);
                sb.append("\r\n");

                // This branch casts to GZIPOutputStream or DataOutputStream, while addTextPart
                // casts to CompressedOutput or PlainOutput. The stored stream must match the type
                // each called method uses, or a ClassCastException is thrown. A write failure is
                // rethrown unchecked, so the caller sees it.
                try {
                    if (compressed) {
                        ((GZIPOutputStream) gzipStream).write(sb.toString().getBytes());
                    } else {
                        ((DataOutputStream) dataStream).write(sb.toString().getBytes());
                    }
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                break;
            }
            case 0:
            default:
                addTextPart(key, value, false);
                break;
        }
    }

    /**
     * Writes one file part: boundary line, Content-Disposition with the field name and the file's
     * own name, optional Content-Type and Content-Transfer-Encoding lines, a blank line, the
     * file's bytes and a closing CRLF.
     */
    @Override
    public final void addFileWithType(final String fieldName, final File file, final String fileType, final String contentTransferEncoding, final HashMap<String, String> extraFields) throws IOException {
        final String fileName = file.getName();
        final StringBuilder sb = new StringBuilder(100);
        sb.append("--");
        sb.append((String) boundary);
        sb.append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"");
        sb.append(fieldName);
        sb.append("\"; filename=\"");
        sb.append(fileName);
        sb.append("\"");
        // Each extra entry is appended as ; key="value" in the map's iteration order; a null map
        // throws NullPointerException before anything is written.
        for (final Map.Entry<String, String> entry : extraFields.entrySet()) {
            sb.append("; ");
            sb.append(entry.getKey());
            sb.append("=\"");
            sb.append(entry.getValue());
            sb.append("\"");
        }
        // With fileType "image/png" and no encoding, the header ends filename="a.png", CRLF,
        // Content-Type: image/png, CRLF, and the final CRLF adds the blank line before the body.
        if (!TextUtils.isEmpty(fileType)) {
            sb.append("\r\n");
            sb.append("Content-Type: ");
            sb.append(fileType);
            sb.append("\r\n");
        }
        if (!TextUtils.isEmpty(contentTransferEncoding)) {
            // Without a Content-Type line the Disposition line is still open, so this CRLF ends it
            // before the encoding header.
            if (TextUtils.isEmpty(fileType)) {
                sb.append("\r\n");
            }
            sb.append("Content-Transfer-Encoding: ");
            sb.append(contentTransferEncoding);
            sb.append("\r\n");
        }
        sb.append("\r\n");
        if (compressed) {
            ((GZIPOutputStream) gzipStream).write(sb.toString().getBytes());
        } else {
            ((DataOutputStream) dataStream).write(sb.toString().getBytes());
        }
        // The header is already written when the file is opened, so a missing file throws after a
        // partial part is on the stream. Reads go in 8192-byte chunks and the input is closed in
        // finally even if a write fails.
        final FileInputStream fis = new FileInputStream(file);
        try {
            final byte[] data = new byte[8192];
            int bytes;
            while ((bytes = fis.read(data)) != -1) {
                if (compressed) {
                    ((GZIPOutputStream) gzipStream).write(data, 0, bytes);
                } else {
                    ((DataOutputStream) dataStream).write(data, 0, bytes);
                }
            }
        } finally {
            fis.close();
        }
        // Only the uncompressed path is flushed after each part; the gzip path is completed only
        // by finish.
        if (compressed) {
            ((GZIPOutputStream) gzipStream).write("\r\n".getBytes());
        } else {
            ((DataOutputStream) dataStream).write("\r\n".getBytes());
            ((DataOutputStream) dataStream).flush();
        }
    }

    /**
     * Sends a string as a file part named uploadFileName, with Content-Type fixed to text/plain
     * and no transfer encoding; headerParts entries join the Disposition line as in
     * addFileWithType.
     */
    @Override
    public final void addFilePartWithHeaders(final HashMap<String, String> headerParts, final String fieldName, final String uploadFileName, final String content) throws IOException {
        final StringBuilder sb = new StringBuilder(100);
        sb.append("--");
        sb.append((String) boundary);
        sb.append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"");
        sb.append(fieldName);
        sb.append("\"; filename=\"");
        sb.append(uploadFileName);
        sb.append("\"");
        for (final Map.Entry<String, String> entry : headerParts.entrySet()) {
            sb.append("; ");
            sb.append(entry.getKey());
            sb.append("=\"");
            sb.append(entry.getValue());
            sb.append("\"");
        }
        // The tested value is a non-empty literal, so the Content-Type line is always written.
        if (!TextUtils.isEmpty("text/plain")) {
            sb.append("\r\n");
            sb.append("Content-Type: ");
            sb.append("text/plain");
            sb.append("\r\n");
        }
        sb.append("\r\n");
        if (compressed) {
            ((GZIPOutputStream) gzipStream).write(sb.toString().getBytes());
        } else {
            ((DataOutputStream) dataStream).write(sb.toString().getBytes());
        }
        String contentString = content;
        // A null content still produces a part, with an empty body.
        if (null == content) {
            contentString = "";
        }
        if (compressed) {
            ((GZIPOutputStream) gzipStream).write(contentString.getBytes());
        } else {
            ((DataOutputStream) dataStream).write(contentString.getBytes());
        }
        if (compressed) {
            ((GZIPOutputStream) gzipStream).write("\r\n".getBytes());
        } else {
            ((DataOutputStream) dataStream).write("\r\n".getBytes());
            ((DataOutputStream) dataStream).flush();
        }
    }

    /**
     * Uses field name "file", type text/plain and no transfer encoding, so the header carries
     * Content-Type and the body is the raw file.
     */
    @Override
    public final void addFile(File uploadFile, HashMap<String, String> headerParts) throws IOException {
        addFileWithType("file", uploadFile, "text/plain", null, headerParts);
    }

    /**
     * Same part layout as addFileWithType but with Content-Transfer-Encoding: binary instead of a
     * Content-Type, written through the CompressedOutput and PlainOutput casts.
     */
    public final void addFilePart(final String fieldName, final File uploadFile, final HashMap<String, String> headerParts) throws IOException {
        final String fileName = uploadFile.getName();
        final StringBuilder sb = new StringBuilder("--");
        sb.append((String) boundary);
        sb.append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"");
        sb.append(fieldName);
        sb.append("\"; filename=\"");
        sb.append(fileName);
        sb.append("\"");
        for (final Map.Entry<String, String> entry : headerParts.entrySet()) {
            sb.append("; ");
            sb.append(entry.getKey());
            sb.append("=\"");
            sb.append(entry.getValue());
            sb.append("\"");
        }
        sb.append("\r\n");
        sb.append("Content-Transfer-Encoding: binary");
        sb.append("\r\n\r\n");
        if (compressed) {
            ((CompressedOutput) gzipStream).write(sb.toString().getBytes());
        } else {
            ((PlainOutput) dataStream).write(sb.toString().getBytes());
        }
        final FileInputStream fileInputStream = new FileInputStream(uploadFile);
        try {
            final byte[] buffer = new byte[8192];
            while (true) {
                final int bytesRead = fileInputStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                if (compressed) {
                    ((CompressedOutput) gzipStream).write(buffer, 0, bytesRead);
                } else {
                    ((PlainOutput) dataStream).write(buffer, 0, bytesRead);
                }
            }
        } finally {
            fileInputStream.close();
        }
        if (compressed) {
            ((CompressedOutput) gzipStream).write("\r\n".getBytes());
        } else {
            ((PlainOutput) dataStream).write("\r\n".getBytes());
            ((PlainOutput) dataStream).flush();
        }
    }

    /**
     * Writes a text part whose body is data, optionally passed through EncryptorUtil.a. Write
     * errors are caught and dropped, so a failed write leaves a partial part without telling the
     * caller; addFormField always passes crypto false.
     */
    public final void addTextPart(final String fieldName, final String data, boolean crypto) {
        final StringBuilder sb = new StringBuilder("--");
        sb.append((String) boundary);
        sb.append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"");
        sb.append(fieldName);
        sb.append("\"\r\n");
        sb.append("Content-Type: text/plain; charset=");
        sb.append((String) charset);
        sb.append("\r\n\r\n");
        try {
            if (compressed) {
                ((CompressedOutput) gzipStream).write(sb.toString().getBytes());
            } else {
                ((PlainOutput) dataStream).write(sb.toString().getBytes());
            }
        } catch (IOException ignored) {
        }
        // A null data throws NullPointerException here, after the header is already on the stream.
        byte[] dataBytes = data.getBytes();
        if (crypto) {
            // The byte array and its length go to EncryptorUtil.a and its return value replaces
            // the body; the charset named in the header is left as it was.
            dataBytes = EncryptorUtil.a(dataBytes.length, dataBytes);
        }
        try {
            if (compressed) {
                ((CompressedOutput) gzipStream).write(dataBytes);
                ((CompressedOutput) gzipStream).write("\r\n".getBytes());
            } else {
                ((PlainOutput) dataStream).write(dataBytes);
                ((PlainOutput) dataStream).write("\r\n".getBytes());
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * This implementation returns null after closing, so it yields no HttpResponse.
     */
    @Override
    public HttpResponse finish() throws IOException {
        // The last part's own trailing CRLF precedes the closing delimiter. This must be the
        // final write, because the stream is closed afterwards.
        final byte[] closingDelimiter = ("--" + ((String) boundary) + "--\r\n").getBytes();
        if (compressed) {
            ((GZIPOutputStream) gzipStream).write(closingDelimiter);
            ((GZIPOutputStream) gzipStream).finish();
            ((GZIPOutputStream) gzipStream).close();
        } else {
            ((DataOutputStream) dataStream).write(closingDelimiter);
            ((DataOutputStream) dataStream).flush();
            ((DataOutputStream) dataStream).close();
        }
        return null;
    }

    /**
     * Writes several files as the body of one part, using fieldName as both name and filename;
     * headerParts may be null here, unlike in the other file methods.
     */
    public final void addFiles(String fieldName, HashMap<String, String> headerParts, File... files) throws IOException {
        StringBuilder sb = new StringBuilder("--");
        sb.append((String) boundary);
        sb.append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"");
        sb.append(fieldName);
        sb.append("\"; filename=\"");
        sb.append(fieldName);
        sb.append("\"");
        if (headerParts != null) {
            for (final Map.Entry<String, String> entry : headerParts.entrySet()) {
                sb.append("; ");
                sb.append(entry.getKey());
                sb.append("=\"");
                sb.append(entry.getValue());
                sb.append("\"");
            }
        }
        sb.append("\r\n");
        sb.append("Content-Transfer-Encoding: binary");
        sb.append("\r\n\r\n");
        if (compressed) {
            ((CompressedOutput) gzipStream).write(sb.toString().getBytes());
        } else {
            ((PlainOutput) dataStream).write(sb.toString().getBytes());
        }
        // StreamUtils.writeFiles receives every file as the body of this one part, between the
        // single header and the single closing CRLF.
        if (compressed) {
            StreamUtils.writeFiles((CompressedOutput) gzipStream, files);
        } else {
            StreamUtils.writeFiles((PlainOutput) dataStream, files);
        }
        if (compressed) {
            ((CompressedOutput) gzipStream).write("\r\n".getBytes());
        } else {
            ((PlainOutput) dataStream).write("\r\n".getBytes());
            ((PlainOutput) dataStream).flush();
        }
    }

    /**
     * Writes one part with name and filename both fixed to "file" and binary transfer encoding,
     * whose body comes from StreamUtils.writeParts given all parts.
     */
    public final void addParts(multipart.FilePart... parts) throws IOException {
        final StringBuilder sb = new StringBuilder("--");
        sb.append((String) boundary).append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"file\"");
        sb.append("\r\n");
        sb.append("Content-Transfer-Encoding: binary").append("\r\n").append("\r\n");
        if (compressed) {
            ((CompressedOutput) gzipStream).write(sb.toString().getBytes());
        } else {
            ((PlainOutput) dataStream).write(sb.toString().getBytes());
        }
        if (compressed) {
            StreamUtils.writeParts((CompressedOutput) gzipStream, parts);
        } else {
            StreamUtils.writeParts((PlainOutput) dataStream, parts);
        }
        if (compressed) {
            ((CompressedOutput) gzipStream).write("\r\n".getBytes());
        } else {
            ((PlainOutput) dataStream).write("\r\n".getBytes());
            ((PlainOutput) dataStream).flush();
        }
    }

    /**
     * Creates a multipart writer with a custom charset
     */
    public y_2(final String charset, final boolean compressed) {
        // Mode 1 makes addFormField write directly to GZIPOutputStream or DataOutputStream and
        // puts the given charset in text part headers.
        this.mode = 1;
        this.charset = charset;
        this.compressed = compressed;
        this.boundary = "AAA" + System.currentTimeMillis() + "AAA";
    }

    /**
     * Writes the closing boundary and closes the output.
     */
    public String writeClosingBoundary() throws IOException {
        // Same closing sequence as finish but through CompressedOutput and PlainOutput with
        // finishStream and closeStream; the stream is closed afterwards, so this ends the body.
        // Returns an empty string.
        final byte[] closingDelimiter = ("--" + ((String) boundary) + "--\r\n").getBytes();
        if (compressed) {
            ((CompressedOutput) gzipStream).write(closingDelimiter);
            ((CompressedOutput) gzipStream).finishStream();
            ((CompressedOutput) gzipStream).closeStream();
        } else {
            ((PlainOutput) dataStream).write(closingDelimiter);
            ((PlainOutput) dataStream).flush();
            ((PlainOutput) dataStream).closeStream();
        }
        return "";
    }


    /**
     * Called first in build, while charset and boundary still hold the current spec and id.
     */
    public abstract r_2 createRequest();

    /**
     * Mode 0 only: charset must hold a WorkSpec, else the cast throws. Returns the subclass's
     * request and leaves the builder with a copy of the spec under a new random id.
     */
    public final z_2 build() {
        r_2 request = createRequest();
        // n is 1 when constraints.h.a is non-empty or any of d, b, c is true; an expedited spec
        // with any of these is rejected before the spec is copied.
        int n = ((WorkSpec) charset).constraints.h.a.size() > 0 || ((WorkSpec) charset).constraints.d || ((WorkSpec) charset).constraints.b || ((WorkSpec) charset).constraints.c ? 1 : 0;
        if (((WorkSpec) charset).expedited && n != 0) {
            throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
        }
        // Copy the spec under a fresh id so the next build gets its own request
        boundary = UUID.randomUUID();
        // id is the UUID just stored in boundary and later becomes the new spec's id string.
        UUID id = (UUID) boundary;
        WorkSpec oldWorkSpec = (WorkSpec) charset;
        // Each default set here is overwritten by the copies below, so the new spec's values come
        // from the old one.
        WorkSpec newWorkSpec = new WorkSpec();
        newWorkSpec.state = x_2.ENQUEUED;
        newWorkSpec.output = newWorkSpec.input = g_2.c;
        newWorkSpec.constraints = c_2.i;
        newWorkSpec.backoffPolicy = 1;
        newWorkSpec.backoffDelayDuration = 30000L;
        newWorkSpec.scheduleRequestedAt = -1L;
        newWorkSpec.outOfQuotaPolicy = 1;
        newWorkSpec.id = oldWorkSpec.id;
        newWorkSpec.workerClassName = oldWorkSpec.workerClassName;
        newWorkSpec.state = oldWorkSpec.state;
        newWorkSpec.inputMergerClassName = oldWorkSpec.inputMergerClassName;
        newWorkSpec.input = new g_2(oldWorkSpec.input);
        newWorkSpec.output = new g_2(oldWorkSpec.output);
        newWorkSpec.initialDelay = oldWorkSpec.initialDelay;
        newWorkSpec.intervalDuration = oldWorkSpec.intervalDuration;
        newWorkSpec.flexDuration = oldWorkSpec.flexDuration;
        c_2 oldConstraints = oldWorkSpec.constraints;
        // The constraints are rebuilt field by field, but h is assigned the same object as in the
        // old constraints, so both specs share it.
        c_2 newConstraints = new c_2(0);
        newConstraints.a = p_2.NOT_REQUIRED;
        newConstraints.f = -1L;
        newConstraints.g = -1L;
        newConstraints.h = new e_2();
        newConstraints.b = oldConstraints.b;
        newConstraints.c = oldConstraints.c;
        newConstraints.a = oldConstraints.a;
        newConstraints.d = oldConstraints.d;
        newConstraints.e = oldConstraints.e;
        newConstraints.h = oldConstraints.h;
        newWorkSpec.constraints = newConstraints;
        newWorkSpec.runAttemptCount = oldWorkSpec.runAttemptCount;
        newWorkSpec.backoffPolicy = oldWorkSpec.backoffPolicy;
        newWorkSpec.backoffDelayDuration = oldWorkSpec.backoffDelayDuration;
        newWorkSpec.periodStartTime = oldWorkSpec.periodStartTime;
        newWorkSpec.minimumRetentionDuration = oldWorkSpec.minimumRetentionDuration;
        newWorkSpec.scheduleRequestedAt = oldWorkSpec.scheduleRequestedAt;
        newWorkSpec.expedited = oldWorkSpec.expedited;
        newWorkSpec.outOfQuotaPolicy = oldWorkSpec.outOfQuotaPolicy;
        // From here charset holds the new spec and the old spec object is no longer referenced by
        // this builder.
        charset = newWorkSpec;
        newWorkSpec.id = id.toString();
        return request;
    }

    /**
     * Mode 0 reuses the fields for work-request state, so any multipart method called on this
     * instance fails at a String cast of boundary.
     */
    public y_2(final Class<?> workerClass) {
        this.mode = 0;
        this.compressed = false;
        this.dataStream = new HashSet();
        boundary = UUID.randomUUID();
        this.gzipStream = workerClass;

        // The spec id is the string form of boundary, so the builder's id and the spec id match
        // from the start; build keeps them matched.
        charset = new WorkSpec(((UUID) boundary).toString(), workerClass.getName());
        ((Set) dataStream).add(workerClass.getName());
    }
}
