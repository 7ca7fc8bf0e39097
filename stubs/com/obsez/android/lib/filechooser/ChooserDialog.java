/*
 * Stand-in for the file chooser library's com.obsez.android.lib.filechooser.ChooserDialog, written
 * from its caller (Settings.java, bookmark import): no registry serves the library. A dialog that
 * lists the folders and the files with the given extensions of a folder, opens a folder when it is
 * tapped (".." goes up) and hands a tapped file to the Result listener. In folder-only mode the OK
 * button picks the folder shown.
 */
package com.obsez.android.lib.filechooser;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Call with and withStartFile before build, since build makes the list and dialog and opens the
 * start folder; show only works after build. entries and the adapter's labels stay index-aligned,
 * so a tap at position p opens or returns entries[p]. An empty extension list accepts every file,
 * and extensions match by name suffix, ignoring case.
 */
public class ChooserDialog {

    public interface Result {
        void onChoosePath(String path, File pathFile);
    }

    private Context context;
    private boolean dirOnly;
    private boolean allowHidden;
    private List<String> extensions = new ArrayList<>();
    private File folder;
    private int titleRes;
    private int okRes;
    private int cancelRes;
    private Result result;
    private AlertDialog dialog;
    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public ChooserDialog with(Context context) {
        this.context = context;
        return this;
    }

    public ChooserDialog withFilter(boolean dirOnly, boolean allowHidden, String... extensions) {
        this.dirOnly = dirOnly;
        this.allowHidden = allowHidden;
        this.extensions = Arrays.asList(extensions);
        return this;
    }

    public ChooserDialog withStartFile(String startFile) {
        File start = new File(startFile);
        folder = start.isDirectory() ? start : start.getParentFile();
        return this;
    }

    public ChooserDialog withResources(int titleRes, int okRes, int cancelRes) {
        this.titleRes = titleRes;
        this.okRes = okRes;
        this.cancelRes = cancelRes;
        return this;
    }

    public ChooserDialog withChosenListener(Result result) {
        this.result = result;
        return this;
    }

    public ChooserDialog build() {
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            File picked = entries.get(position);
            if (picked.isDirectory()) {
                open(picked);
            } else {
                dialog.dismiss();
                result.onChoosePath(picked.getAbsolutePath(), picked);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setView(list)
                .setNegativeButton(cancelRes, null);
        if (dirOnly) {
            builder.setPositiveButton(okRes, (d, which) -> result.onChoosePath(folder.getAbsolutePath(), folder));
        }
        dialog = builder.create();
        open(folder);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /** Lists ".." (when there is a parent), then the folders, then the matching files, by name. */
    private void open(File newFolder) {
        folder = newFolder;
        entries.clear();
        adapter.clear();
        File[] files = folder.listFiles();
        List<File> folders = new ArrayList<>();
        List<File> plainFiles = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isHidden() && !allowHidden) continue;
                if (file.isDirectory()) folders.add(file);
                else if (!dirOnly && matches(file)) plainFiles.add(file);
            }
        }
        if (folder.getParentFile() != null) {
            entries.add(folder.getParentFile());
            adapter.add("..");
        }
        for (File file : folders) {
            entries.add(file);
            adapter.add(file.getName() + "/");
        }
        for (File file : plainFiles) {
            entries.add(file);
            adapter.add(file.getName());
        }
    }

    private boolean matches(File file) {
        if (extensions.isEmpty()) return true;
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (name.endsWith("." + extension.toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }
}
