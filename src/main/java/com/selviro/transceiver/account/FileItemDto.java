package com.selviro.transceiver.account;

import com.selviro.transceiver.bean.user.Avatar;

/**
 * An uploaded file record, the same JSON as the avatar record.
 */
public class FileItemDto extends Avatar {
}
