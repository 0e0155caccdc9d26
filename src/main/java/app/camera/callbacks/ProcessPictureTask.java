/*
 * Runnable carrying one captured JPEG with its rotation and mirror flag; run hands them to
 * PictureProcessor.processPicture, and the constructor's orientation argument becomes rotation.
 */
package app.camera.callbacks;

/**
 * @des:直接调用processPicture
 */

public final class ProcessPictureTask implements Runnable {
    public final PictureProcessor owner;
    public final byte[] data;
    public final boolean mirror;
    public final int rotation;


    public ProcessPictureTask(PictureProcessor owner, byte[] data, boolean mirror, int orientation) {
        this.owner = owner;
        this.data = data;
        this.mirror = mirror;
        this.rotation = orientation;
    }

    @Override
    public final void run() {
        owner.processPicture(data, rotation, mirror);
    }
}
