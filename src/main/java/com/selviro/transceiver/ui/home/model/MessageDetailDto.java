package com.selviro.transceiver.ui.home.model;

/**
 * One message loaded by its id; the same record as a list entry.
 */
public class MessageDetailDto extends MessageDto {
}
