/*
 * Queue manager that sends each message either to a group of local subscribers or across cluster
 * subscriptions. Local receivers sit in a SubscriptionGroupManager. Cluster subscriptions sit in
 * the synchronized managers map, which the cluster distributor reads. Outside the SAF engine, that
 * map also holds the local group. addSubscriber uses the cluster flag to choose the target.
 * distribute prefers the local group when the message is for local consumption or the group has
 * async subscriptions. Adding or removing a local receiver reports the new local count to
 * callbacks, and shutdown shuts down every entry of the map.
 */
package jeus.jms.server.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;

import jeus.jms.common.destination.JeusQueue;
import jeus.jms.server.AbstractConsumer;
import jeus.jms.server.JMSServer;
import jeus.jms.server.message.MessageDistributor;
import jeus.jms.server.message.ServerMessage;
import jeus.util.LinkedHashMap;
import jeus.util.logging.LogUtils;
import jeus.util.message.JeusMessage_JMS5;

public class MultipleQueueManager extends QueueManager
{
    private byte policy;
    private MessageDistributor clusterDistributor;
    private SubscriptionGroupManager localDistributor;
    /**
     * Subscription managers keyed by a Long of their id; the same map instance is handed to the
     * cluster distributor, so changes here are what it distributes over.
     */
    private Map managers;

    public MultipleQueueManager(JeusQueue queue)
    {
        super(queue);
        initialize(queue);
    }

    private void initialize(JeusQueue queue)
    {
        // The map must exist before initializeDistributor runs, because createDistributor passes
        // it to the distributor it builds.
        managers = Collections.synchronizedMap(new LinkedHashMap());
        localDistributor = new SubscriptionGroupManager(this, queue.getLocalDistributeType());
        managerName = "MQM[" + destination.getLocalName() + "]";
        initializeDistributor(queue);
        // On the SAF engine the local group is never put in the cluster map, and distribute also
        // skips it there.
        if(!JMSServer.isSAFEngine())
        {
        	addClusterSubscription(localDistributor);
        }
    }

    private void initializeDistributor(JeusQueue queue)
    {
        policy = queue.getDistributeType();
        clusterDistributor = createDistributor();
        // Under policy 1 the local group starts with the local cluster weight times the queue
        // preference, e.g. weight 2 and preference 3 give 6.
        if(policy == 1)            // weight based by preference of queue
            // interact with local weight of cluster informations.
            localDistributor.setInitialWeight(
                    ClusterManager.getLocalWeight() * queue.getPreference());
    }

    SubscriptionManager addSubscriber(SubscriptionContext subscriptionContext, 
    		long id, String selector,
    		boolean noLocal, boolean cluster) throws JMSException
    {
        checkClosed();                      // don't allow new subscriber of shutdown requested.

        SubscriptionManager manager =
            new QueueSubscriptionManager(subscriptionContext, id, this, selector, cluster);
        addSubscriptionManager(cluster, manager);
        return manager;
    }

    void removeSubscriber(long id)
    {
        localDistributor.removeSubscriber(id);  // only consider local subscription.
        try
        {
            // A failure while reporting the new local count is only logged, so the subscription is
            // still removed from SubscriptionUtil below.
            callbacks.changeRequest(localDistributor.getSize());
        }
        catch(Throwable t)
        {
        	if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6301_LEVEL))
				LogUtils.log(logger, JeusMessage_JMS5._6301_LEVEL, JeusMessage_JMS5._6301, t);
        }
        SubscriptionUtil.removeSubscription(id);
    }

    public String toString()
    {
        return super.toString() + ", locals : " + localDistributor.getSize()
            + ", limit : " + consumerLimit;
    }

    /**
     * The check is strict: with consumerLimit 5, a fifth receiver is allowed at size 4, but a
     * sixth is refused at size 5.
     */
    public boolean receiverRegistable()
    {
        // currently, limitation applies only to local queue receivers.
        return localDistributor.getSize() < consumerLimit;
    }

    boolean distribute(ServerMessage message)
    {
    	if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6302_LEVEL))
			LogUtils.log(logger, JeusMessage_JMS5._6302_LEVEL, JeusMessage_JMS5._6302, message);

        // endDistribute runs in the finally block, so it runs even if either distributor throws;
        // the result is whatever the chosen distributor returns.
        message.startDistribute();
        try
        {
            // if local client, perform local distribution schemes.
            if(! JMSServer.isSAFEngine() &&
                    (message.isLocalConsume() || localDistributor.hasAsyncSubscription()))
            {
                return localDistributor.distribute(message);
            }
            return clusterDistributor.distribute(message);
        }
        finally
        {
            message.endDistribute();
        }
    }

    public void shutdown()
    {
        // Only proceeds when closed.commit(false, true) succeeds; otherwise shutdown does nothing
        // more.
        if(! closed.commit(false, true))
            return;

        // Loops over a copy of the values, so changes to the map while a manager shuts down do not
        // disturb the iteration.
        List subscriptions = new ArrayList(managers.values());
        Iterator it = subscriptions.iterator();
        while(it.hasNext())
        {
            AbstractSubscriptionManager manager = (AbstractSubscriptionManager)it.next();
            manager.shutdown();
        }
        managers.clear();
        clearResources();
    }

    public List getJMSConsumers()
    {
        ArrayList v = new ArrayList();
        List subscriptions = new ArrayList(managers.values());
        Iterator it = subscriptions.iterator();
        while(it.hasNext())
        {
            AbstractSubscriptionManager manager = (AbstractSubscriptionManager)it.next();
            // The group entry stands for all local receivers, so it expands to the local
            // distributor's consumers rather than a single one.
            if(manager.isGroupManager())
            {
                v.addAll(localDistributor.getJMSConsumers());
                continue;
            }
            SubscriptionManager sm = (SubscriptionManager)manager;
            AbstractConsumer consumer = sm.getMessageConsumer();
            // Entries without an attached consumer are left out of the result.
            if(consumer != null)
                v.add(consumer);
        }
        return v;
    }


    /**
     * Synchronized on this manager so that adding a subscription and the weight updates that
     * follow do not interleave with another add.
     */
    private synchronized void addSubscriptionManager(boolean cluster,
            SubscriptionManager manager)
    {
        if(cluster)
            addClusterSubscription(manager);
        else
            addSubscription(manager);
    }

    // to cluster group, manager group can be added by cluster configuration.
    private void addClusterSubscription(AbstractSubscriptionManager manager)
    {
    	if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6303_LEVEL))
			LogUtils.log(logger, JeusMessage_JMS5._6303_LEVEL, JeusMessage_JMS5._6303, manager);

        managers.put(new Long(manager.getId()), manager);
        // A cluster subscription's weight is the current local receiver count, e.g. 3 local
        // receivers give weight 3; the distributor is then told to refresh.
        manager.setWeight(localDistributor.getSize());
        clusterDistributor.updated();
    }

    // add subscription manager to local distributor.
    private void addSubscription(SubscriptionManager manager)
    {
    	if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6304_LEVEL))
			LogUtils.log(logger, JeusMessage_JMS5._6304_LEVEL, JeusMessage_JMS5._6304, manager);

        // add a receivers for group.
        localDistributor.addSubscriptionManager(manager);
        // update the weight of local distributor
        localDistributor.setWeightOnSize();
        // Unlike removeSubscriber, an exception from this callback is not caught and reaches the
        // caller of addSubscriber.
        callbacks.changeRequest(localDistributor.getSize());
        localDistributor.updated();
    }

    public byte getDistributionPolicy()
    {
        return policy;
    }

    // return new instance for distribution to other nodes.
    private MessageDistributor createDistributor()
    {
        // Policy 4 selects the random distributor and any other value the simple one; both work
        // over the same managers map.
        switch(policy)
        {
        case 4 :
            return new MessageDistributor.RandomQueueDistributor(managers, false);
        default :
            return new MessageDistributor.SimpleQueueDistributor(managers, false);
        }
    }

}
