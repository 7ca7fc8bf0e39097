/*
 * Stand-in for the Drive v3 client (google-api-services-drive's com.google.api.services.drive.Drive):
 * the Drive server can't be had, so the app-data folder of the signed-in account is a folder on this
 * machine, <app files>/drive/<account>/, where each file is <file id>/<file name>. Written from its
 * caller, DriveTool, with only the members it calls; ids are random UUIDs.
 */
package com.google.api.services.drive;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Serves files from a folder on this device and builds no HTTP requests, while the real client
 * calls the Drive REST server; setFields, setSpaces and setApplicationName change nothing here.
 */
public class Drive {
    private final java.io.File folder;

    Drive(java.io.File folder) {
        this.folder = folder;
    }

    public Files files() {
        return new Files();
    }

    public static class Builder {
        private final GoogleAccountCredential credential;

        public Builder(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer credential) {
            // Casts the initializer to GoogleAccountCredential, so any other initializer throws
            // ClassCastException, while the real Builder accepts any HttpRequestInitializer.
            this.credential = (GoogleAccountCredential) credential;
        }

        public Builder setApplicationName(String applicationName) {
            return this;
        }

        public Drive build() {
            return new Drive(new java.io.File(credential.getContext().getFilesDir(), "drive/" + credential.getSelectedAccountName()));
        }
    }

    /**
     * The one file under the id's folder, or FileNotFoundException as the server's "not found". The
     * Drive Android API stand-in keeps a file's MIME type beside it in ".mimetype".
     */
    private java.io.File stored(String fileId) throws FileNotFoundException {
        java.io.File[] files = fileId.isEmpty() ? null : new java.io.File(folder, fileId).listFiles(file -> !file.getName().equals(".mimetype"));
        if (files == null || files.length != 1) throw new FileNotFoundException("File not found: " + fileId);
        return files[0];
    }

    private File write(String fileId, String name, AbstractInputStreamContent content) throws IOException {
        java.io.File target = new java.io.File(new java.io.File(folder, fileId), name);
        target.getParentFile().mkdirs();
        try (InputStream in = content.getInputStream()) {
            java.nio.file.Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return new File().setId(fileId).setName(name);
    }

    public class Files {
        public Create create(File metadata, AbstractInputStreamContent content) {
            return new Create(metadata, content);
        }

        public Delete delete(String fileId) {
            return new Delete(fileId);
        }

        public Update update(String fileId, File metadata, AbstractInputStreamContent content) {
            return new Update(fileId, metadata, content);
        }

        public List list() {
            return new List();
        }

        public Get get(String fileId) {
            return new Get(fileId);
        }

        public class Create {
            private final File metadata;
            private final AbstractInputStreamContent content;

            Create(File metadata, AbstractInputStreamContent content) {
                this.metadata = metadata;
                this.content = content;
            }

            public Create setFields(String fields) {
                return this;
            }

            public File execute() throws IOException {
                // Keeps only the metadata's name, dropping the MIME type and parents that real
                // Drive would store.
                return write(UUID.randomUUID().toString(), metadata.getName(), content);
            }
        }

        public class Delete {
            private final String fileId;

            Delete(String fileId) {
                this.fileId = fileId;
            }

            public Void execute() throws IOException {
                java.io.File file = stored(fileId);
                if (!file.delete() || !file.getParentFile().delete()) throw new IOException("Cannot delete " + fileId);
                return null;
            }
        }

        public class Update {
            private final String fileId;
            private final File metadata;
            private final AbstractInputStreamContent content;

            Update(String fileId, File metadata, AbstractInputStreamContent content) {
                this.fileId = fileId;
                this.metadata = metadata;
                this.content = content;
            }

            public Update setFields(String fields) {
                return this;
            }

            public File execute() throws IOException {
                java.io.File old = stored(fileId);
                String name = metadata.getName() != null ? metadata.getName() : old.getName();
                File result = write(fileId, name, content);
                if (!name.equals(old.getName())) old.delete();
                return result;
            }
        }

        public class List {
            public List setSpaces(String spaces) {
                return this;
            }

            public List setFields(String fields) {
                return this;
            }

            public FileList execute() throws IOException {
                java.util.List<File> files = new ArrayList<>();
                java.io.File[] ids = folder.listFiles();
                if (ids != null) {
                    for (java.io.File id : ids) {
                        // A child folder not holding exactly one file makes the whole list throw
                        // FileNotFoundException; the spaces setting is not applied, so every
                        // stored file is listed.
                        files.add(new File().setId(id.getName()).setName(stored(id.getName()).getName()));
                    }
                }
                return new FileList().setFiles(files);
            }
        }

        public class Get {
            private final String fileId;

            Get(String fileId) {
                this.fileId = fileId;
            }

            public File execute() throws IOException {
                return new File().setId(fileId).setName(stored(fileId).getName());
            }

            public InputStream executeMediaAsInputStream() throws IOException {
                return new FileInputStream(stored(fileId));
            }
        }
    }
}
