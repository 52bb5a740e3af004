/*
 * Turns a path into a name by passing it to Displayable.toFileName and appending a dot and the
 * extension when extractExtension returns a non-empty one.
 */
package com.a.a.a;

import android.text.TextUtils;

import com.a.a.Displayable;

public class PathNameResolver implements NameResolver {
    @Override
    public String resolve(String path) {
        String extension = extractExtension(path);
        String fileName = Displayable.toFileName(path);
        return !TextUtils.isEmpty(extension) ? fileName + "." + extension : fileName;
    }

    // Takes the extension only from the last path segment and only when it is short.
    private String extractExtension(String path) {
        String extension;
        int dotPos = path.lastIndexOf('.');
        int slashPos = path.lastIndexOf('/');
        // Drops a missing dot, a dot inside a directory segment, and extensions of five or more
        // characters: "a/b.jpeg2" (length 9, dot at 3) gives 3+6 <= 9 and so "", while "a/b.mp4"
        // keeps "mp4".
        if (dotPos == -1 || dotPos <= slashPos || dotPos + 2 + 4 <= path.length()) {
            extension = "";
        } else {
            extension = path.substring(dotPos + 1, path.length());
        }
        return extension;
    }
}
