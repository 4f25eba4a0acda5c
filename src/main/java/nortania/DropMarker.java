/*
 * Empty marker type; TextDropTarget takes one as an extra constructor argument and ignores it.
 */
package nortania;

class DropMarker
{
    DropMarker() {}
}
