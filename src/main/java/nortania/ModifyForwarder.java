/*
 * Modify listener that reports every text change to its EditableField by calling notifyChanged.
 */
package nortania;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class ModifyForwarder implements ModifyListener
{
    ModifyForwarder(EditableField field)
    {
        owner = field;
    }


    public void modifyText(ModifyEvent modifyevent)
    {
        owner.notifyChanged();
    }

    final EditableField owner;
}
