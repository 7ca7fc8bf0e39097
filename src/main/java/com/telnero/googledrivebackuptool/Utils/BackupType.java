package com.telnero.googledrivebackuptool.Utils;

/**
 * The Drive operation a DriveCallback progress call is about: upload (PUSH), restore (PULL) or
 * listing the backup files (LIST).
 */
public enum BackupType {
    PUSH("push"),
    PULL("pull"),
    LIST("list");

    private final String value;

    BackupType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
