// Stands in for a task of the hosting menus run on a thread of its own while a screen shows its title or its error.
package unnamed;

public abstract class LongRunningTask implements Runnable {
    private volatile String title = "";
    private volatile String error;
    private volatile boolean aborted;

    public Minecraft getMinecraft() {
        return Minecraft.getInstance();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** The task failed with the message. */
    public void setError(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }

    public boolean isAborted() {
        return aborted;
    }

    /** The player cancelled the task: it stops, and lets go of what it holds. */
    public void abort() {
        aborted = true;
        disconnect();
    }

    public void disconnect() {
    }

    /** The screen of a running task: its title, then its error; Cancel aborts it and goes back. */
    public static class TaskScreen extends BaseGui {
        private final BaseGui parentScreen;
        private final LongRunningTask task;
        private Thread thread;

        public TaskScreen(BaseGui parentScreen, LongRunningTask task) {
            this.parentScreen = parentScreen;
            this.task = task;
        }

        @Override
        public void initialize() {
            buttons.add(new GuiButton(0, width / 2 - 100, height / 4 + 120 + 12, "Cancel"));
            if (thread == null) {
                thread = new Thread(task, "Hosting task");
                thread.setDaemon(true);
                thread.start();
            }
        }

        @Override
        protected void onButtonClick(GuiButton button) {
            task.abort();
            minecraft.displayScreen(parentScreen);
        }

        @Override
        public void drawScreen(int mouseX, int mouseY, float partialTicks) {
            drawDefaultBackground();
            drawCenteredString(fontRenderer, task.getTitle(), width / 2, height / 2 - 50, 16777215);
            if (task.getError() != null) {
                drawCenteredString(fontRenderer, task.getError(), width / 2, height / 2, 16711680);
            }
            super.drawScreen(mouseX, mouseY, partialTicks);
        }
    }
}
