/*
 * Callback that EditorNotifier invokes with the affected Editor each time it fires.
 */
package nortania;

public interface EditorChangeListener
{

    public abstract void editorChanged(Editor editor);
}
