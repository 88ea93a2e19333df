/*
 * Runs queued Runnables on a fixed pool of worker threads that wait on and take from one
 * LinkedBlockingQueue, which also serves as the shared lock. enqueue puts each new task at the
 * head, so the most recently queued task runs first, and it drops a task when a worker is already
 * running an equal one. The first getInstance call creates the queue and starts its workers.
 */
package com.altavel.adsdk.request;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 队列类
 *
 */
public class TaskQueue {
    private final LinkedBlockingQueue<Runnable> tasks;

    protected static int DEFAULT_THREADS = 3;

    protected int threadCount = DEFAULT_THREADS;

    protected Worker[] workers;


    /**
     * A zero count keeps DEFAULT_THREADS (3); workers is still null here, so construction always
     * starts the threads.
     */
    private TaskQueue(int defaultThreads){
        if(defaultThreads != 0) {
            this.threadCount = defaultThreads;
        }

        tasks = new LinkedBlockingQueue<>();
        if(workers == null){
            startWorkers();
        }
    }
    // 定义一个TaskQueue静态实例
    static private TaskQueue instance;

    // 线程安全的锁
    static public synchronized TaskQueue getInstance() {
        return getInstance(0);
    }

    /**
     * defaultThreads matters only on the first call; later calls return the existing queue
     * whatever they pass.
     */
    static public synchronized TaskQueue getInstance(int defaultThreads) {
        if (instance == null) {
            instance = new TaskQueue(defaultThreads);
        }
        return instance;
    }
    /**
     * 入队操作,如果重复入队,移除后再入队
     * @param r
     */
    protected void enqueue(Runnable r){

        // The reordering runs under the tasks lock, so no worker can take while the queue is half
        // drained; equality is the Runnable's equals. Example: with [A, B] pending, enqueue C
        // gives [C, A, B], and enqueuing A again removes the old A and gives [A, C, B].
        synchronized(tasks){
            try{
                boolean contains = tasks.contains(r);
                // 如果待任务对象没有在队列中正在被执行
                if(!isQueued(r)){
                    if(contains){
                        tasks.remove(r);// 移除原有的任务
                    }
                    LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
                    tasks.drainTo(queue);
                    tasks.put(r);
                    tasks.addAll(queue);
                    tasks.notifyAll();
                }
            }catch(InterruptedException e){e.printStackTrace();}

        }
    }

    protected void startWorkers(){
        workers = new Worker[threadCount];
        for(int i=0;i<workers.length;i++){
            workers[i] = new Worker();
            workers[i].start();
        }
    }

    /**
     * True only when some worker is running an equal task at this moment; pending entries are not
     * checked.
     */
    public boolean isQueued(Runnable task){
        boolean result = false;
        for(int i=0;i<threadCount;i++){
            result |= workers[i].isHolding(task);
            if(result) {break;}
        }
        return result;
    }

    /**
     * 工作线程
     */
    class Worker extends Thread {
        private boolean stopped = false;
        Runnable current = null;
        public boolean isHolding(Runnable r){
            if(r==null){
                return false;
            }
            synchronized(tasks) {
                return r.equals(current);
            }
        }

        @Override
        public void run(){
            while(!stopped){
                // Waits on the tasks monitor until enqueue notifies, then takes while still
                // holding the lock, so take never blocks; the task runs outside the lock, leaving
                // other workers and enqueue free.
                synchronized(tasks) {
                    while (tasks.isEmpty()) {
                        try {
                            tasks.wait();
                        } catch (InterruptedException e) {}
                    }
                    try {
                        current = tasks.take();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                try{
                    if (current != null){current.run();}
                    current = null;
                }catch(RuntimeException e){
                    e.printStackTrace();
                    current = null;
                }
            }
        }
    }

}
