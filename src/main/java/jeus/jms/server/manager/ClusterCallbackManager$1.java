package jeus.jms.server.manager;
