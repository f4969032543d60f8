/*
 * Process-wide singleton that stores a root directory name set through initialize.
 */
package com.talnelix.library.utils;

/**
 * 应用文件目录的名称
 */
public class PathUtils {

    private static PathUtils instance;

    private String rootDirName;

    /**
     * Synchronized lazy creation, so all callers share one instance.
     */
    public static synchronized PathUtils getInstance() {
        if (instance == null) {
            instance = new PathUtils();
        }
        return instance;
    }

    /** 设置应用在存储里的根目录名 */
    public void initialize(String rootDirName) {
        this.rootDirName = rootDirName;
    }
}
