/*
 * No-argument callback that EnableGroup calls after a control's enabled state has changed.
 */
package nortania;

public interface EnableListener
{

    public abstract void onStateChanged();
}
