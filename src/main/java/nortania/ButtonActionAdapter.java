/*
 * Forwards ActionBase's execute hook to the owning ButtonControl, so a triggered action runs that
 * control's own execute.
 */
package nortania;

class ButtonActionAdapter extends ActionBase
{

    ButtonActionAdapter(ButtonControl buttoncontrol)
    {
        super();
        owner = buttoncontrol;
    }

    @Override
    protected void execute()
    {
        owner.execute();
    }

    final ButtonControl owner;
}
