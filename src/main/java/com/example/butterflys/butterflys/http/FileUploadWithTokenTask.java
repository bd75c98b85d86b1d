/*
 * Uploads the files list through FileListUploadTask as multipart "file" parts. The address, with
 * its token, is the argument passed to execute.
 */
package com.example.butterflys.butterflys.http;

import java.io.File;
import java.util.List;

/**
 * 上传单个文件（地址中带token）：提交files，即只含uploadFile的列表。
 */
public class FileUploadWithTokenTask extends FileListUploadTask {

    public FileUploadWithTokenTask(File uploadFile, List<File> files,
                                   FileUploadHelper.UploadCallback uploadCallback) {
        super(files, uploadCallback);
    }
}
