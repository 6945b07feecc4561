/*
 * Decides whether a ConnectionTask may run now or must wait. A task that needs a member waits
 * until an active member is known, and every task waits while a blocking task of priority 100
 * runs. Waiting tasks are checked again and resumed when the active member changes, or when
 * ConnectionManagerImpl reports through its listener callback that the blocking task has ended.
 * The instance registers itself with both managers through injected methods.
 */
package com.eldevex.albertheijn.network.impl;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.listener.MemberManagerListener;
import com.eldevex.albertheijn.network.ConnectionManager;
import com.eldevex.albertheijn.network.ConnectionPerformPolicy;
import com.eldevex.albertheijn.network.ConnectionTask;
import com.eldevex.albertheijn.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@Singleton
public class MemberAwareConnectionPerformPolicy implements ConnectionPerformPolicy, MemberManagerListener, ConnectionManagerImpl.ConnectionManagerListener {

    /**
     * Waiting tasks in arrival order, so tasks with equal priorities are all kept. They are
     * resumed highest priority first, so a blocking task holds back the others.
     */
    private final Set<ConnectionTask> waitingTasks = Collections.synchronizedSet(new LinkedHashSet<ConnectionTask>());
    /**
     * Set only in activeMemberChanged; memberCreated leaves it unchanged.
     */
    private boolean hasMember = false;
    /**
     * The running task of priority 100. While it is set, canPerformTask refuses every task; it is
     * cleared only when a task with the same id ends.
     */
    private ConnectionTask blockingTask = null;
    
    /**
     * Either lets the task run, recording it when it is blocking, or suspends it. The task is
     * queued under the lock; it waits outside it, holding its own lock from before the queueing,
     * so a resume cannot come before the wait.
     */
    @Override
    public void handle(ConnectionTask task) {
        boolean needSuspend = false;
        synchronized (task) {
            synchronized (this) {
                if(canPerformTask(task)) {
                    // priority 100 marks a blocking task
                    if(task.getPriority() == 100) {
                        blockingTask = task;
                    }
                }
                else {
                    needSuspend = true;
                    waitingTasks.add(task);
                }
            }
            
            if(needSuspend) {
                suspend(task);
            }
        }
    }
    
    /**
     * A task that needs a member passes only when hasMember is true; after that, any task passes
     * only when no blocking task is recorded. For example, requireMember true with hasMember false
     * gives false without taking the lock, and hasMember true with blockingTask set also gives
     * false.
     */
    private boolean canPerformTask(ConnectionTask task) {
        boolean memberOk = true;
        
        if(task.requireMember()) {
            memberOk = task.requireMember() && hasMember;
        }
        
        boolean canPerform = false;
        if(memberOk) {
            synchronized (this) {
                if(blockingTask == null) {
                    if(task.requireMember() && !hasMember) {
                        // wait for member
                        Log.v("Suspending task, no member present");
                    }
                    else {
                        canPerform = true;    
                    }
                }
                else {
                    // wait for blocking task
                    Log.v("Already executing blocking task");
                }
            }
        }
        
        return canPerform;
    }
    
    /**
     * Works on a copy sorted by descending priority and removes resumed tasks after the loop. Once
     * a task of priority 100 resumes, blockingTask is set and every later task fails the check.
     * For example, with a member present and waiting priorities 5, 100 and 10, the order is 100,
     * 10, 5 and only the 100 task resumes.
     */
    private void resumeTasks() {
        synchronized (this) {
            List<ConnectionTask> resumedTasks = new ArrayList<ConnectionTask>();
            List<ConnectionTask> orderedTasks = new ArrayList<ConnectionTask>(waitingTasks);
            Collections.sort(orderedTasks, Collections.reverseOrder(new ConnectionTaskPriorityComparator()));
            Iterator<ConnectionTask> tasksIterator = orderedTasks.iterator();
            while (tasksIterator.hasNext()) {
                ConnectionTask task = tasksIterator.next();
                if(canPerformTask(task)) {
                    // priority 100 marks a blocking task
                    if(task.getPriority() == 100) {
                        blockingTask = task;
                    }
                    task.resume();
                    resumedTasks.add(task);
                }
            }
            
            Log.v(resumedTasks.size() + " tasks resumed");
            
            for (ConnectionTask resumedTask : resumedTasks) {
                waitingTasks.remove(resumedTask);
            }
        }
    }
    
    @Override
    public synchronized void connectionTaskEnded(ConnectionTask task) {
        // Matches by task id, not by object identity.
        if(blockingTask != null && task.getTaskId() == blockingTask.getTaskId()) {
            Log.v("Blocking task ended " + task);
            // blocking task complete
            blockingTask = null;
            // blockingTask is cleared first, so the tasks held behind it can pass canPerformTask.
            resumeTasks();
        }
    }
    
    private void suspend(ConnectionTask task) {
        Log.v("Suspending task: " + task);
        task.suspend();
    }
    
    @Override
    public void activeMemberChanged(Member activeMember) {
        // A null member clears hasMember; resumeTasks still runs, but tasks that need a member
        // stay queued.
        hasMember = (activeMember != null);
        Log.v("Active member set, resuming tasks");
        resumeTasks();
    }

    @Override
    public void startMemberCreation() {
        // NO-OP
    }

    @Override
    public void memberCreated(Member createdMember) {
        // NO-OP
    }

    @Override
    public void memberCreationFailed(String errorMessage) {
        // NO-OP
    }
    
    @Inject 
    final void initConnectionManager(ConnectionManager connectionManager) {
        Log.v("Subscribing to connectionManager as listener");
        connectionManager.addListener(this);
    }
    
    @Inject
    public final void initMemberManagerListener(MemberManager memberManager) {
        Log.v("Subscribing to connectionManager as listener");
        memberManager.addMemberManagerListener(this);
    }

    @Override
    public void connectionTaskStarted(ConnectionTask task) {
        // NO-OP
    }
}
