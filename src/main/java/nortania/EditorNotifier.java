package nortania;

import java.util.Iterator;

/**
 * Event task that calls every registered change listener with the same editor.
 */
class EditorNotifier extends EventTask
{

    EditorNotifier(Editor editor1)
    {
        super();
        editor = editor1;
    }

    @Override
    protected void fire()
    {
        // With no listener list nothing is fired; an empty list also does nothing.
        if (editor.listeners == null)
            return;
        for (Iterator iterator = editor.listeners.iterator(); iterator.hasNext();)
        {
            EditorChangeListener editorchangelistener = (EditorChangeListener) iterator.next();
            editorchangelistener.editorChanged(editor);
        }

    }

    final Editor editor;
}
