package app.status;

/**
 * Health of a remote service, such as the chatbot: PENDING while its health check runs, HEALTHY
 * when it answered "Healthy", FAILED otherwise.
 */
public enum ServiceStatus {
    PENDING,
    HEALTHY,
    FAILED
}
