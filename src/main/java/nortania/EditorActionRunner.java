/*
 * Applies an EditorAction to an Editor; run itself declares no checked EditorException.
 */
package nortania;

public interface EditorActionRunner
{

    public abstract void run(Editor editor,
                             EditorAction editoraction);
}
