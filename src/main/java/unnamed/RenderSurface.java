/*
 * Declares what a surface view must offer: its host and view, pause and resume, an event queue,
 * and GL or Vulkan renderer setup.
 */
package unnamed;

import android.opengl.GLSurfaceView;
import android.view.SurfaceView;

public interface RenderSurface {
    void setHost(RenderHost host);

    SurfaceView getView();

    void onPause();

    void onResume();

    void queueEvent(Runnable runnable);

    void setGlRenderer(GLSurfaceView.Renderer renderer);

    void setPreserveEGLContextOnPause(boolean preserve);

    void setVulkanRenderer(VulkanRenderer vulkanRenderer);
}
