package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the payment gateway, a billing service these machines can't reach: a small HTTP
 * server on this machine. An order posted to the payment address is remembered as an unpaid
 * transaction under its Transid with a new token; a status posted to the status address answers
 * SUCCESS for a transaction marked paid and ERROR (unpaid) for any other. Only a test's own call
 * to markPaid marks a transaction paid.
 * By hand: java stubs/host/java/stubs/PaymentGateway.java PAYMENT_ADDRESS STATUS_ADDRESS
 */
public class PaymentGateway {
	private final HttpServer server;
	private final Map<String, String> tokens = new HashMap<>();
	private final Set<String> paid = new HashSet<>();

	public static void main(String[] args) throws IOException {
		start(args[0], args[1]);
		System.out.println("Payment gateway stand-in at " + args[0] + " and " + args[1]);
	}

	public static PaymentGateway start(String paymentAddress, String statusAddress) throws IOException {
		return new PaymentGateway(URI.create(paymentAddress), URI.create(statusAddress));
	}

	private PaymentGateway(URI payment, URI status) throws IOException {
		server = HttpServer.create(new InetSocketAddress(payment.getHost(), payment.getPort()), 0);
		server.createContext(payment.getPath(), this::order);
		server.createContext(status.getPath(), this::status);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized String tokenOf(String transid) {
		return tokens.get(transid);
	}

	/** Marks a remembered transaction paid; false for one never ordered. */
	public synchronized boolean markPaid(String transid) {
		return tokens.containsKey(transid) && paid.add(transid);
	}

	private void order(HttpExchange exchange) throws IOException {
		Map<String, String> form = form(exchange);
		String token = UUID.randomUUID().toString().replace("-", "");
		synchronized (this) {
			tokens.put(form.get("Transid"), token);
		}
		answer(exchange, "<html><body>\n<p>" + form.get("ProductName") + " " + form.get("Price") + "</p>\n"
				+ "&lt;CODE&gt;100&lt;/CODE&gt;\n&lt;TOKEN&gt;" + token + "&lt;/TOKEN&gt;\n</body></html>\n");
	}

	private void status(HttpExchange exchange) throws IOException {
		String transid = form(exchange).get("Transid");
		boolean success;
		synchronized (this) {
			success = paid.contains(transid);
		}
		answer(exchange, "<Status>" + (success ? "SUCCESS" : "ERROR") + "</Status>\n");
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] parts = pair.split("=", 2);
			form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
					parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
		}
		return form;
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
