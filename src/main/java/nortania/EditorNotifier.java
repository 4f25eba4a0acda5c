/*
 * Event task that, when fired, calls editorChanged on each listener of its editor in list order,
 * and does nothing while the editor's listener list is null.
 */
package nortania;

class EditorNotifier extends EventTask
{

    EditorNotifier(Editor editor)
    {
        super();
        this.editor = editor;
    }

    @Override
    protected void fire()
    {
        if (editor.listeners == null)
            return;
        for (EditorChangeListener listener : editor.listeners)
            listener.editorChanged(editor);

    }

    final Editor editor;
}
