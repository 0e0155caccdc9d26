package storage

/** The app's working directories, each a folder of that name under the files dir. */
enum class DirectoryType(val folder: String) {
    IMAGE("image")
}
