package com.dradenor.camera.entity;

/**
 * Which page a photo file belongs to; its name is part of the file name.
 */
public enum PhotoId {
    ASK,
    PAPER_UPLOAD,
    HEADER
}
