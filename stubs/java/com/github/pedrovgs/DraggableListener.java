// Stand-in for com.github.pedrovgs.DraggableListener (DraggablePanel library, customised fork): panel state callbacks.
package com.github.pedrovgs;

public interface DraggableListener {
    void onMaximized();

    void onMinimized();

    void onClosedToLeft();

    void onClosedToRight();
}
