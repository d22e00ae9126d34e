// Stand-in for Firebase Cloud Storage (not served by any registry here): a path to a file kept in
// the local folder <java.io.tmpdir>/firebase-storage (the app's cache folder on a device).
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {

    /** Segments joined with '/', e.g. "Committee Photo/1700000000000.jpg"; "" for the root. */
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /** The file or folder below this one; name may hold several segments separated by '/'. */
    public StorageReference child(String name) {
        String childPath = path;
        for (String segment : name.split("/")) {
            if (!segment.isEmpty()) {
                childPath = childPath.isEmpty() ? segment : childPath + "/" + segment;
            }
        }
        return new StorageReference(childPath);
    }

    /**
     * Copies the file of a file: Uri to this path, replacing any earlier copy. The copy is made
     * before returning; the task then holds a TaskSnapshot, or the IOException if it failed.
     */
    public Task<UploadTask.TaskSnapshot> putFile(Uri uri) {
        TaskCompletionSource<UploadTask.TaskSnapshot> source =
                new TaskCompletionSource<UploadTask.TaskSnapshot>();
        try {
            copyFile(new File(uri.getPath()), storedFile());
            source.setResult(new UploadTask.TaskSnapshot());
        } catch (IOException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    /** A file: Uri of the stored copy (whether or not something was put there). */
    public Task<Uri> getDownloadUrl() {
        return Tasks.forResult(Uri.fromFile(storedFile()));
    }

    private File storedFile() {
        File folder = new File(System.getProperty("java.io.tmpdir"), "firebase-storage");
        return new File(folder, path);
    }

    private static void copyFile(File from, File to) throws IOException {
        to.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }
}
