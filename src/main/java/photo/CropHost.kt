package photo

/** A page that shows a photo to crop. */
interface CropHost
