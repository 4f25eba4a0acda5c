/*
 * Describes a file type by an extension and a description.
 */
package nortania;

public interface FileFilter {
    String getExtension();

    String getDescription();
}
