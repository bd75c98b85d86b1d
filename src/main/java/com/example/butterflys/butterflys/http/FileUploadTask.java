/*
 * Uploads one file through FileListUploadTask, wrapped as a one-element list, so the body carries
 * a single "file" part.
 */
package com.example.butterflys.butterflys.http;

import java.io.File;
import java.util.Collections;

/**
 * 上传单个文件：与FileListUploadTask相同，只提交这一个文件。
 */
public class FileUploadTask extends FileListUploadTask {

    public FileUploadTask(File uploadFile, FileUploadHelper.UploadCallback uploadCallback) {
        super(Collections.singletonList(uploadFile), uploadCallback);
    }
}
