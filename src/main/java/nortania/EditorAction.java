/*
 * One operation run against an Editor, which reports failure by throwing EditorException.
 */
package nortania;

public interface EditorAction
{

    public abstract void perform(Editor editor)
            throws EditorException;
}
