package graphics

abstract class PathLibrary {

    private companion object {
        // Loads the native path library when the class is initialized.
        init {
            // Runs once, when PathLibrary is first initialized; a missing library fails here.
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
