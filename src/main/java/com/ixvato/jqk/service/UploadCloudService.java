/*
 * A bound service that uploads a list of local files in chunks through the ShoubaServerce Retrofit
 * API. startUpload copies the paths and queues uploadAll on a single worker thread, so lists from
 * separate calls run one after another and never in parallel. uploadAll calls upload for each
 * file, collects the returned ids and URLs, and stops at the first failure. report is called once
 * per list with the outcome. Subclasses change only uploadSetting, the storage named in the start
 * call, and report, which decides how the outcome is published.
 */
package com.ixvato.jqk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.ixvato.jqk.bean.CloudCompleteBean;
import com.ixvato.jqk.bean.UploadHeadUrlInfo;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.ResponseInfo2;
import com.ixvato.jqk.util.MLog;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads files to the API server's cloud storage, one after another on a worker thread. Each
 * file: POST /api/upload (start), its parts in order to POST /api/files, then a PUT to the
 * complete_url the start gave. The outcome of the whole list goes out as a local broadcast.
 */
public class UploadCloudService extends Service {
    /**
     * Chunk size in bytes (512 KiB). It is sent to the server as the part size in the start call
     * and is also used to cut the file.
     */
    private static final int PART_SIZE = 512 * 1024;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final UploadFileBinder binder = new UploadFileBinder();

    public class UploadFileBinder extends Binder {
        /**
         * type: what the files are for, sent as upload_type (e.g. "headpic").
         */
        public void startUpload(List<String> paths, final String type) {
            // The list is copied, so a caller that changes its own list afterwards does not affect
            // the queued upload.
            final List<String> files = new ArrayList<>(paths);
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    uploadAll(files, type);
                }
            });
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // shutdownNow drops lists still waiting in the queue, so those lists never run and are
        // never reported.
        worker.shutdownNow();
        super.onDestroy();
    }

    protected String uploadSetting() {
        return "cloud";
    }

    /**
     * Success only when every file was stored; the lists hold their ids and URLs in order.
     */
    protected void report(boolean success, ArrayList<String> fileIds, ArrayList<String> fileUrls) {
        // The base service sends only the success or failure action, without the collected ids or
        // URLs.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(success
                ? "com.hanzi.alfa.uploadfile.success" : "com.hanzi.alfa.uploadfile.failed"));
    }

    private void uploadAll(List<String> paths, String type) {
        ShoubaServerce api = RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class);
        ArrayList<String> fileIds = new ArrayList<>();
        ArrayList<String> fileUrls = new ArrayList<>();
        try {
            for (String path : paths) {
                CloudCompleteBean.DataBean stored = upload(api, new File(path), type);
                // A missing file or a refused step stops the whole list. The ids and URLs of files
                // already stored are passed on, but the outcome is failure.
                if (stored == null) {
                    report(false, fileIds, fileUrls);
                    return;
                }
                fileIds.add(stored.getFile_id());
                fileUrls.add(stored.getFile_url());
            }
        } catch (Exception e) {
            // I/O, network and HTTP errors all end the upload as failed.
            MLog.e("UploadCloudService", e.toString());
            report(false, fileIds, fileUrls);
            return;
        }
        report(true, fileIds, fileUrls);
    }

    /**
     * Returns the stored file, or null when the file is missing or the server refuses a step.
     * Parts are numbered from 1 (part_now) and are PART_SIZE bytes, the last one shorter.
     */
    private CloudCompleteBean.DataBean upload(ShoubaServerce api, File file, String type) throws IOException {
        if (!file.isFile()) {
            return null;
        }
        String name = file.getName();
        // The type is guessed from the file extension only; unknown extensions fall back to a
        // generic binary type.
        String mime = URLConnection.guessContentTypeFromName(name);
        if (mime == null) {
            mime = "application/octet-stream";
        }
        long total = file.length();
        // blockingFirst makes this worker thread wait for the server's reply to the start call.
        UploadHeadUrlInfo start = api.startUploadFile(mime, name, String.valueOf(PART_SIZE),
                String.valueOf(total), uploadSetting(), type).blockingFirst();
        if (!start.isStatus()) {
            return null;
        }
        String uploadId = start.getData().getUpload_id();
        // Ceiling division with a minimum of one part. For example, 1,200,000 bytes gives
        // (1,200,000 + 524,287) / 524,288 = 3 parts, and an empty file still sends one empty part.
        int parts = (int) Math.max(1, (total + PART_SIZE - 1) / PART_SIZE);
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            for (int part = 1; part <= parts; part++) {
                // Every part is PART_SIZE bytes except the last. For 1,200,000 bytes, parts 1 and
                // 2 are 524,288 bytes each and part 3 is 1,200,000 − 1,048,576 = 151,424 bytes.
                byte[] chunk = new byte[(int) Math.min(PART_SIZE, total - (long) (part - 1) * PART_SIZE)];
                // readFully either fills the whole chunk or throws EOFException if the file shrank
                // after its length was read, and that exception ends the list as failed.
                in.readFully(chunk);
                ResponseInfo2 sent = api.uploadFile(text(uploadId), text(String.valueOf(part)), text(name),
                        MultipartBody.Part.createFormData("fileList", name,
                                RequestBody.create(MediaType.parse(mime), chunk))).blockingFirst();
                if (!sent.isStatus()) {
                    return null;
                }
            }
        }
        // The server finishes the upload at the URL it gave in the start reply, and only this
        // reply carries the stored file's id and URL.
        CloudCompleteBean done = api.completeUploadFile(start.getData().getComplete_url()).blockingFirst();
        return done.isStatus() ? done.getData() : null;
    }

    /**
     * Wraps a value as a plain-text form field for the multipart upload call.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
